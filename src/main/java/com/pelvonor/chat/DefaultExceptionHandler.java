package com.pelvonor.chat;

import com.pelvonor.common.log.Log;

/**
 * Process-wide handler for uncaught exceptions, installed by BaseActivity: it logs the crash with
 * its stack trace and hands it on to the handler the system had installed.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "DefaultExceptionHandler";
    private final Thread.UncaughtExceptionHandler systemHandler;

    public DefaultExceptionHandler() {
        // Every activity installs a new instance; take over the system's handler from an earlier
        // instance rather than chaining instances.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        systemHandler = current instanceof DefaultExceptionHandler ? ((DefaultExceptionHandler) current).systemHandler : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException in " + thread.getName() + ": " + android.util.Log.getStackTraceString(ex));
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, ex);
        }
    }
}
