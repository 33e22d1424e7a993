// Stand-in for the maker's installer utilities (instutil): facts about the running system.
package com.mathworks.instutil;

public interface Platform {
    boolean isWindows();

    boolean isMac();

    boolean isLinux();

    boolean isJapanese();

    /**
     * @return the name of the platform's folder under bin, e.g. "linux-amd64".
     */
    String getArchString();
}
