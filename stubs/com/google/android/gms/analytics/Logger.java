// Stand-in for Google Analytics' logger: keeps the level it is given.
package com.google.android.gms.analytics;

public class Logger {
    private int logLevel;

    public static class LogLevel {
        public static final int INFO = 1;
        public static final int ERROR = 3;
    }

    /**
     * This stub only stores the level; the library filters its logging by it.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
