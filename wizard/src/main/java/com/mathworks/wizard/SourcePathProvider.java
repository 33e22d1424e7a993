/*
 * A single getter that returns the folder as a string path.
 */
package com.mathworks.wizard;

/**
 * The folder the installer runs from, where license.txt and the help files are found.
 */
public interface SourcePathProvider {
    String getSourcePath();
}
