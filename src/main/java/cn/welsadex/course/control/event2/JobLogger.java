package cn.welsadex.course.control.event2;

import android.util.Log;

import com.path.android.jobqueue.e.a_2;

/**
 * Routes job queue logging to logcat under the "JOBS" tag.
 */
final class JobLogger implements a_2 {
    @Override
    public void a(String message, Object... args) {
        // Message is a format string; a literal '%' must be escaped.
        android.util.Log.d("JOBS", String.format(message, args));
    }

    @Override
    public void a(Throwable t, String message, Object... args) {
        android.util.Log.e("JOBS", String.format(message, args), t);
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void b(String message, Object... args) {
        Log.e("JOBS", String.format(message, args));
    }
}
