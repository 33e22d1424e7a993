// Stand-in for the maker's installer utilities (instutil): the installer's thread pool owner.
package com.mathworks.instutil;

public final class ExecutorServiceManagerImpl implements ExecutorServiceManager {
    /**
     * Nothing in the wizard asks this manager for an executor, so it holds none to shut down.
     */
    @Override
    public void shutdownAndAwaitTermination() {
    }
}
