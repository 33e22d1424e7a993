// Stand-in for the maker's installer utilities (instutil): owns the installer's thread pools.
package com.mathworks.instutil;

public interface ExecutorServiceManager {
    /**
     * Shuts down every executor this manager handed out and waits for their tasks to end.
     */
    void shutdownAndAwaitTermination();
}
