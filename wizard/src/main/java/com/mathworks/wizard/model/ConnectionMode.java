/*
 * Three connection modes; apart from OFFLINE_ONLY, this enum attaches no behaviour to them.
 */
package com.mathworks.wizard.model;

/**
 * OFFLINE_ONLY hides the online/offline choice on the welcome page.
 */
public enum ConnectionMode {
    ONLINE,
    OFFLINE,
    OFFLINE_ONLY
}
