// Stand-in for the maker's installer utilities (instutil): a native helper failed to load or run.
package com.mathworks.instutil;

public class JNIException extends Exception {
}
