/*
 * OptionType calls it once per answer, passing the answer's properties, an action that sets the
 * pane's value, and the answer's component name.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.wizard.ui.ButtonProperties;
import com.mathworks.wizard.ui.ComponentName;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Makes buttons that run an action and take their text, mnemonic and accessible name from the
 * given properties.
 */
public interface ButtonFactory {

    JButton createButton(ButtonProperties properties, Action action, ComponentName name);
}
