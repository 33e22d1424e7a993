// Stand-in for the maker's installer utilities (instutil): clicks the default button of a component's window.
package com.mathworks.instutil.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class ClickDefaultButtonAction extends AbstractAction {

    private final JComponent component;

    public ClickDefaultButtonAction(JComponent component) {
        this.component = component;
    }

    /**
     * Does nothing when the window has no default button or it is disabled.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        JRootPane rootPane = SwingUtilities.getRootPane(component);
        JButton button = rootPane == null ? null : rootPane.getDefaultButton();
        if (button != null && button.isEnabled()) {
            button.doClick();
        }
    }
}
