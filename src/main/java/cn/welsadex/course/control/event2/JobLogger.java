/*
 * Sends the job queue's log output to the Android log under the tag JOBS and formats each message
 * with String.format. Debug logging is always enabled.
 */
package cn.welsadex.course.control.event2;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

final class JobLogger implements CustomLogger {
    @Override
    public void d(String message, Object... args) {
        android.util.Log.d("JOBS", String.format(message, args));
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        android.util.Log.e("JOBS", String.format(message, args), t);
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void e(String message, Object... args) {
        Log.e("JOBS", String.format(message, args));
    }
}
