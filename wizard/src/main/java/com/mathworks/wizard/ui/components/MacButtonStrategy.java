/*
 * Ignores the mnemonic argument and only sets an Aqua client property. Since configureButton runs
 * whenever a button gets new properties, the property is applied again each time.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.AbstractButton;

/**
 * Mac buttons get no mnemonic, as the platform does not use them.
 */
final class MacButtonStrategy implements ButtonStrategy {

    @Override
    public void configureButton(AbstractButton button, int mnemonic) {
        // Keeps the standard rounded push button even when a button is made taller than usual,
        // where the Aqua look would otherwise switch to a bevel button.
        button.putClientProperty("JButton.buttonType", "text");
    }
}
