/*
 * One handler serves the one text component it was created for by its factory.
 */
package com.mathworks.wizard.ui.components;

/**
 * Lets the keyboard move between and activate the links of a text component.
 */
interface HyperlinkHandler {

    void start();
}
