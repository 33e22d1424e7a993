/*
 * The int mnemonic may be applied, or ignored as the Mac strategy does.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.AbstractButton;

/**
 * The platform's part of setting up a button, run each time a button gets its properties.
 */
interface ButtonStrategy {

    void configureButton(AbstractButton button, int mnemonic);
}
