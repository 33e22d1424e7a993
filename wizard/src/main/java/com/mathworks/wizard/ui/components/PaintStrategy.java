/*
 * Two implementations: a gradient with a separator line normally, and plain fills for high
 * contrast.
 */
package com.mathworks.wizard.ui.components;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Paints the backgrounds of the non-opaque panels and option panes, before their own painting.
 */
interface PaintStrategy {

    void paintBackground(Graphics g, JComponent component);

    void paintNavigationBackground(Graphics g, JComponent component);
}
