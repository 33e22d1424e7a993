/*
 * Returns the given font's own size unchanged; LookAndFeelModule chooses it when the platform is
 * not Japanese.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

final class DefaultFontSize
implements FontSizeStrategy {
    DefaultFontSize() {
    }

    @Override
    public int getSize(Font font) {
        return font.getSize();
    }
}
