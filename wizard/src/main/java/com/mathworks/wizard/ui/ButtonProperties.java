/*
 * Button factories read these values whenever they make or relabel a button.
 */
package com.mathworks.wizard.ui;

/**
 * The text, mnemonic and accessible name given to a button.
 */
public interface ButtonProperties {
    String getText();

    Character getMnemonic();

    String getAccessibleName();
}
