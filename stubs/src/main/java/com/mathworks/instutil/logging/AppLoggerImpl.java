// Stand-in for the maker's installer utilities (instutil): the installer's log over java.util.logging.
package com.mathworks.instutil.logging;

import com.google.inject.Inject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

public final class AppLoggerImpl implements AppLogger {
    /**
     * One line per record: date, time and message, e.g. "2024-05-01 14:03:07 End - Successful.".
     */
    private static final Formatter FORMATTER = new Formatter() {
        @Override
        public String format(final LogRecord record) {
            return String.format("%1$tF %1$tT %2$s%n", record.getMillis(), formatMessage(record));
        }
    };

    private final Logger logger = Logger.getAnonymousLogger();
    private final List<LogRecord> storedRecords = new ArrayList<>();
    private final Handler storingHandler = new Handler() {
        @Override
        public void publish(final LogRecord record) {
            synchronized (storedRecords) {
                storedRecords.add(record);
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private String path;

    @Inject
    public AppLoggerImpl() {
        logger.setUseParentHandlers(false);
        destroyAndResetLogger();
    }

    @Override
    public void logMsg(final String msg) {
        logger.info(msg);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public void enableConsoleLogging() {
        addOutput(new ConsoleHandler());
    }

    @Override
    public void enableFileLogging(final String path) throws IOException {
        // Flushed after each record, so the file is complete up to a crash.
        addOutput(new StreamHandler(new FileOutputStream(path, true), FORMATTER) {
            @Override
            public synchronized void publish(final LogRecord record) {
                super.publish(record);
                flush();
            }
        });
        this.path = path;
    }

    @Override
    public void setLevel(final Level level) {
        logger.setLevel(level);
    }

    @Override
    public void dumpStoredMessages() {
        logger.removeHandler(storingHandler);
        final List<LogRecord> records;
        synchronized (storedRecords) {
            records = new ArrayList<>(storedRecords);
            storedRecords.clear();
        }
        for (final LogRecord record : records) {
            for (final Handler handler : logger.getHandlers()) {
                handler.publish(record);
            }
        }
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void destroyAndResetLogger() {
        for (final Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
            handler.close();
        }
        synchronized (storedRecords) {
            storedRecords.clear();
        }
        path = null;
        logger.setLevel(Level.INFO);
        logger.addHandler(storingHandler);
    }

    /**
     * Once an output is enabled, new records go straight to it and are no longer stored.
     */
    private void addOutput(final Handler handler) {
        handler.setFormatter(FORMATTER);
        handler.setLevel(Level.ALL);
        logger.removeHandler(storingHandler);
        logger.addHandler(handler);
    }
}
