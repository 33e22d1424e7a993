/*
 * Declares megabyte space queries and a parent-path lookup; only the available-space query may
 * throw IOException.
 */
package com.mathworks.wizard.model;

import java.io.IOException;

public interface FileSystem {
    String getExistingParentPath(String path);

    long getMegabytesRequired();

    long getMegabytesAvailable() throws IOException;

    long getMegabytesToDownload();
}
