// Stand-in for WorkManager's Logger: writes to the Android log.
package logging;

import toolkit.LogUtil;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        LogUtil.debug(tag, message);
    }
}
