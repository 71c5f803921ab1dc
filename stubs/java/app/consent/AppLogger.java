/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the log channels by level and origin.
 */
package app.consent;

import android.util.Log;

public final class AppLogger {
    public final LogChannel errorLog = new LogChannel(Log.ERROR);
    public final LogChannel error = errorLog;
    public final LogChannel warnLog = new LogChannel(Log.WARN);
    public final LogChannel warnServiceLog = warnLog;
    public final LogChannel warnClientLog = warnLog;
    public final LogChannel warning = warnLog;
    public final LogChannel infoLog = new LogChannel(Log.INFO);
    public final LogChannel infoServiceLog = infoLog;
    public final LogChannel infoClientLog = infoLog;
    public final LogChannel debugLog = new LogChannel(Log.DEBUG);
    public final LogChannel verboseLog = new LogChannel(Log.VERBOSE);
    public final LogChannel verbose = verboseLog;

    public String getLogTag() {
        return "FA";
    }
}
