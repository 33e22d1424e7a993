// Stand-in for the maker's installer utilities (instutil): the installer's log.
package com.mathworks.instutil.logging;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public interface AppLogger {
    /**
     * Logs msg at INFO. Until console or file logging is enabled the message is only stored.
     */
    void logMsg(String msg);

    /**
     * @return the java.util.logging logger behind this log; its records are stored the same way.
     */
    Logger getLogger();

    void enableConsoleLogging();

    /**
     * Appends the log to the file at path.
     */
    void enableFileLogging(String path) throws IOException;

    void setLevel(Level level);

    /**
     * Writes the stored messages to the outputs enabled so far and stops storing.
     */
    void dumpStoredMessages();

    /**
     * @return the log file's path, or null while no file logging is enabled.
     */
    String getPath();

    /**
     * Closes every output and brings the log back to the state of a new one.
     */
    void destroyAndResetLogger();
}
