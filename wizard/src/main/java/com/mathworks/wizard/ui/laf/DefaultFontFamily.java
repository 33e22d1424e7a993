/*
 * Keeps the family of the font passed in unchanged; LookAndFeelModule chooses it when the platform
 * is not Japanese.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

final class DefaultFontFamily
implements FontFamilyStrategy {
    DefaultFontFamily() {
    }

    @Override
    public String getFamily(Font font) {
        return font.getFamily();
    }
}
