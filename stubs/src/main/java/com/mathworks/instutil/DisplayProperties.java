// Stand-in for the maker's installer utilities (instutil): settings of the user's display.
package com.mathworks.instutil;

public interface DisplayProperties {
    boolean isHighContrast();
}
