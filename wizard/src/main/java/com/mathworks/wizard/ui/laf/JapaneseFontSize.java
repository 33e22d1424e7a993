/*
 * Raises sizes below 12 to 12 and keeps larger ones, so 10 becomes 12 and 14 stays 14.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

final class JapaneseFontSize
implements FontSizeStrategy {
    JapaneseFontSize() {
    }

    @Override
    public int getSize(Font font) {
        return Math.max(font.getSize(), 12);
    }
}
