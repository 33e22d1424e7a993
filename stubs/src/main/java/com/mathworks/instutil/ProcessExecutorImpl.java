// Stand-in for the maker's installer utilities (instutil): the bound process executor.
package com.mathworks.instutil;

public final class ProcessExecutorImpl implements ProcessExecutor {
}
