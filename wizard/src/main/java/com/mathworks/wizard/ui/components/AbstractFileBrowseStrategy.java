/*
 * Gives each file-browse strategy a starting folder, which is the nearest existing ancestor of a
 * typed path.
 */
package com.mathworks.wizard.ui.components;

import java.io.File;

public abstract class AbstractFileBrowseStrategy implements FileBrowseStrategy {
    protected static String getStartDirectory(final String startPath) {
        File dir = new File(startPath);
        // For example, /a/b/x.txt with only /a existing yields /a.
        while(dir != null && !dir.exists()){
            dir = dir.getParentFile();
        }
        return dir != null? dir.getAbsolutePath() : "";
    }
}
