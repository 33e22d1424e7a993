/*
 * Paints the standard, non-high-contrast backgrounds. Both fills follow the component's own size
 * and background colour, so resizing or recolouring a component needs no change here.
 */
package com.mathworks.wizard.ui.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Content shades from white at the top down to the component's background; the navigation area is
 * flat with a darker line along its top edge.
 */
final class DefaultPaintStrategy implements PaintStrategy {

    @Override
    public void paintBackground(Graphics g, JComponent component) {
        // Works on a copy of the graphics so the gradient paint does not stay set for the
        // component's later painting; the copy is disposed once the fill is done.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, Color.WHITE, 0, component.getHeight(), component.getBackground()));
        g2.fillRect(0, 0, component.getWidth(), component.getHeight());
        g2.dispose();
    }

    @Override
    public void paintNavigationBackground(Graphics g, JComponent component) {
        g.setColor(component.getBackground());
        g.fillRect(0, 0, component.getWidth(), component.getHeight());
        g.setColor(component.getBackground().darker());
        g.drawLine(0, 0, component.getWidth(), 0);
    }
}
