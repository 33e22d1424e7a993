/*
 * Wraps another factory. It builds the button normally, then measures its preferred size under
 * each listed property set in turn. Finally it pins both the preferred and the minimum size to the
 * largest width and height seen.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.wizard.ui.ButtonProperties;
import com.mathworks.wizard.ui.ComponentName;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Makes every button as large as the largest of the given properties would make it, so the
 * buttons share one size and a button keeps its size when it is later given other properties of
 * the set.
 */
final class MinimumSizeButtonFactory implements ButtonFactory {
    private final SwingComponentFactory factory;
    private final ButtonProperties[] buttonProperties;

    MinimumSizeButtonFactory(SwingComponentFactory factory, ButtonProperties... buttonProperties) {
        this.factory = factory;
        this.buttonProperties = buttonProperties;
    }

    @Override
    public JButton createButton(ButtonProperties properties, Action action, ComponentName name) {
        JButton button = factory.createButton(properties, action, name);
        Dimension size = button.getPreferredSize();
        for (ButtonProperties other : buttonProperties) {
            factory.setButtonProperties(button, other);
            Dimension otherSize = button.getPreferredSize();
            // Example: Next at 80x25 and Install at 95x25 give 95x25, so swapping the label later
            // leaves the layout still.
            size.width = Math.max(size.width, otherSize.width);
            size.height = Math.max(size.height, otherSize.height);
        }
        // Measuring left the last listed properties on the button, so the requested properties are
        // put back last.
        factory.setButtonProperties(button, properties);
        button.setPreferredSize(size);
        button.setMinimumSize(size);
        return button;
    }
}
