/*
 * Three mutually exclusive choices: sign in, create an account, or enter a key.
 */
package com.mathworks.wizard.model;

/**
 * The choice made on the login page.
 */
public enum OptionSelectedState {
    LOGIN,
    CREATE_ACCOUNT,
    KEY
}
