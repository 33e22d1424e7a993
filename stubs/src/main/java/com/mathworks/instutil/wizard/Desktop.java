// Stand-in for the maker's installer utilities (instutil): opens addresses in the desktop browser.
package com.mathworks.instutil.wizard;

import java.io.IOException;
import java.net.URI;

public interface Desktop {

    boolean isDesktopSupported();

    void browse(URI uri) throws IOException;
}
