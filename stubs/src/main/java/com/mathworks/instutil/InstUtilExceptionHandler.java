// Stand-in for the maker's installer utilities (instutil): receives the failures of a utility.
package com.mathworks.instutil;

public interface InstUtilExceptionHandler {
}
