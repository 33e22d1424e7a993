// Stand-in for the maker's installer utilities (instutil): the texts a utility looks up by key.
package com.mathworks.instutil;

public interface InstUtilResourceBundle {
    String getString(String key);

    void setExceptionHandler(InstUtilExceptionHandler exceptionHandler);
}
