/*
 * Back, Next and Cancel buttons take the commands they run. Help and Print buttons take a help key
 * or a component instead, so callers pass only what each button needs.
 */
package com.mathworks.wizard.ui.navigation;

import com.mathworks.wizard.command.Command;

import java.awt.Component;

import javax.swing.JButton;

/**
 * Makes the buttons of a page's navigation bar.
 */
public interface NavigationButtonFactory {
    JButton createBackButton(Command backCommand);

    JButton createNextButton(Command nextCommand);

    JButton createCancelButton(Command cancelCommand);

    /**
     * The button opens the help page named by the resource key.
     */
    JButton createHelpButton(String helpKey);

    /**
     * The button prints the given component.
     */
    JButton createPrintButton(Component component);
}
