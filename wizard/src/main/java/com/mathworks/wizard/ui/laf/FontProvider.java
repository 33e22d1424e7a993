/*
 * Given a base font, returns the font the wizard's components should use.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

/**
 * Derives the wizard's font from a base font.
 */
interface FontProvider {
    Font getFont(Font font);
}
