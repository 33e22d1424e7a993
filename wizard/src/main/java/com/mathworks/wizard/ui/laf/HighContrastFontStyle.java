/*
 * Always returns Font.BOLD, whatever style the base font has.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

/**
 * Bold text, easier to read in high-contrast display modes.
 */
final class HighContrastFontStyle
implements FontStyleStrategy {
    @Override
    public int getStyle() {
        return Font.BOLD;
    }
}
