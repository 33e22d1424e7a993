/*
 * Replaces the default strategy's gradient and edge line with plain fills, so nothing competes
 * with the system's contrast colours.
 */
package com.mathworks.wizard.ui.components;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * No shading or decoration: both areas are filled with the component's background, which the look
 * and feel takes from the high-contrast system colours.
 */
final class HighContrastPaintStrategy implements PaintStrategy {

    @Override
    public void paintBackground(Graphics g, JComponent component) {
        g.setColor(component.getBackground());
        g.fillRect(0, 0, component.getWidth(), component.getHeight());
    }

    @Override
    public void paintNavigationBackground(Graphics g, JComponent component) {
        // The navigation area gets the same plain fill, with no separator line.
        paintBackground(g, component);
    }
}
