// Stand-in for the maker's installer utilities (instutil): runs outside programs for the installer.
package com.mathworks.instutil;

public interface ProcessExecutor {
}
