// Stand-in for the maker's installer utilities (instutil): reads the OS, architecture and locale.
package com.mathworks.instutil;

import java.util.Locale;

public final class PlatformImpl implements Platform {
    private final String osName = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);

    @Override
    public boolean isWindows() {
        return osName.startsWith("windows");
    }

    @Override
    public boolean isMac() {
        return osName.startsWith("mac");
    }

    @Override
    public boolean isLinux() {
        return osName.startsWith("linux");
    }

    @Override
    public boolean isJapanese() {
        return Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage());
    }

    @Override
    public String getArchString() {
        final String os = isWindows() ? "win" : isMac() ? "mac" : isLinux() ? "linux" : osName.replace(' ', '_');
        return os + "-" + System.getProperty("os.arch");
    }
}
