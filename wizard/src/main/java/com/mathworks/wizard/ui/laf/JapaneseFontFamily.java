/*
 * Ignores the given font and always returns the same fixed family name; LookAndFeelModule chooses
 * it on a Japanese platform.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Font;

final class JapaneseFontFamily
implements FontFamilyStrategy {
    JapaneseFontFamily() {
    }

    @Override
    public String getFamily(Font font) {
        return "MS UI Gothic";
    }
}
