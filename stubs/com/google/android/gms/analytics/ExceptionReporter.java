// Stand-in for Google Analytics' ExceptionReporter: reports an uncaught exception through its
// tracker, then hands it on to the handler that was there before.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler originalHandler;

    /**
     * This stub ignores the context, which the library's reporter uses to find the app's packages.
     */
    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        HitBuilders.HitBuilder hit = new HitBuilders.HitBuilder("exception");
        hit.set("&exd", throwable + " {" + thread.getName() + "}");
        hit.set("&exf", 1);
        tracker.send(hit.build());
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
