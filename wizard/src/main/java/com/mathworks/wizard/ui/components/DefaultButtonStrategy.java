/*
 * Used where the platform shows mnemonics; it applies the given mnemonic, cast to a char, and
 * nothing else.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.AbstractButton;

final class DefaultButtonStrategy implements ButtonStrategy {

    @Override
    public void configureButton(AbstractButton button, int mnemonic) {
        // The char overload turns a lower-case letter into its key code, so 'n' and 'N' both give
        // VK_N.
        button.setMnemonic((char) mnemonic);
    }
}
