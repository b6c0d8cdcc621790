/*
 * Installs, at most once, a default uncaught-exception handler. It logs each crash with the thread
 * name, then hands the exception to the default handler that was set before.
 */
package cn.welsadex.course.control.crash;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃报告：未捕获的异常先写入日志，再交给原来的处理者
 */
public class CrashReporter {

    private static final String TAG = CrashReporter.class.getSimpleName();

    /**
     * Read and set only inside the synchronized init. A second call therefore leaves the first
     * wrapper in place instead of wrapping it again and logging each crash twice.
     */
    private static boolean installed = false;

    public static synchronized void init(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e(TAG, "crash in " + thread.getName(), e);
                // When no earlier handler existed, the crash is only logged.
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
