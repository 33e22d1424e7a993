// Stand-in for the maker's installer utilities (instutil): Desktop over java.awt.Desktop.
package com.mathworks.instutil.wizard;

import java.io.IOException;
import java.net.URI;

public final class DesktopImpl implements Desktop {

    @Override
    public boolean isDesktopSupported() {
        return java.awt.Desktop.isDesktopSupported()
                && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE);
    }

    @Override
    public void browse(URI uri) throws IOException {
        java.awt.Desktop.getDesktop().browse(uri);
    }
}
