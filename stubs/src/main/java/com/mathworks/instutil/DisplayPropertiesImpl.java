// Stand-in for the maker's installer utilities (instutil): reads the display settings from AWT.
package com.mathworks.instutil;

import java.awt.Toolkit;

public final class DisplayPropertiesImpl implements DisplayProperties {
    /**
     * The real class loads a native helper from binArchDir; this one asks the AWT toolkit instead.
     */
    public DisplayPropertiesImpl(final String binArchDir) {
    }

    @Override
    public boolean isHighContrast() {
        // Only the Windows toolkit sets this property, so elsewhere it is false.
        return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on"));
    }
}
