/*
 * Builds a new font from three injected strategies: the family and size are derived from the given
 * font, while the style is chosen without looking at it. LookAndFeelModule picks the strategies by
 * platform language and by high-contrast display.
 */
package com.mathworks.wizard.ui.laf;

import com.google.inject.Inject;

import java.awt.Font;

final class FontProviderImpl
implements FontProvider {
    private final FontFamilyStrategy family;
    private final FontStyleStrategy style;
    private final FontSizeStrategy size;

    @Inject
    FontProviderImpl(FontFamilyStrategy family, FontStyleStrategy style, FontSizeStrategy size) {
        this.family = family;
        this.style = style;
        this.size = size;
    }

    @Override
    public Font getFont(Font font) {
        String fontFamily = this.family.getFamily(font);
        // The style strategy takes no argument, so the incoming font's own style is always
        // replaced.
        int fontStyle = this.style.getStyle();
        int fontSize = this.size.getSize(font);
        return new Font(fontFamily, fontStyle, fontSize);
    }
}
