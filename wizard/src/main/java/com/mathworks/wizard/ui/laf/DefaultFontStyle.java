/*
 * Plain style, used outside high-contrast mode instead of HighContrastFontStyle.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

final class DefaultFontStyle
implements FontStyleStrategy {
    @Override
    public int getStyle() {
        return Font.PLAIN;
    }
}
