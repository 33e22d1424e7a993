// Stand-in for the maker's installer utilities (instutil): cleans up folder paths the user types.
package com.mathworks.instutil;

import com.google.inject.Inject;

import java.io.File;

public final class FolderUtils {
    @Inject
    public FolderUtils() {
    }

    /**
     * Trims blanks and enclosing double quotes, then lets java.io.File drop trailing and doubled
     * separators (a root such as "/" stays whole). Example: "  \"/opt//app/\" " gives "/opt/app".
     */
    public String scrub(final String path) {
        String scrubbed = path.trim();
        if (scrubbed.length() > 1 && scrubbed.startsWith("\"") && scrubbed.endsWith("\"")) {
            scrubbed = scrubbed.substring(1, scrubbed.length() - 1).trim();
        }
        return new File(scrubbed).getPath();
    }
}
