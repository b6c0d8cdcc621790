package cn.welsadex.course.control.event2;

import android.content.Context;

import com.path.android.jobqueue.b.a_2;
import com.path.android.jobqueue.b.c_2;
import com.path.android.jobqueue.e_2;

import cn.welsadex.course.common.NotInitializedException;

public class AppJobManager extends e_2 {
    private AppJobManager(Context context, a_2 configuration) {
        super(context, configuration);
    }

    private static AppJobManager instance;

    /**
     * Throws NotInitializedException until init has run.
     */
    public static AppJobManager getInstance() {
        if (instance == null) {
            throw new NotInitializedException(AppJobManager.class.getSimpleName());
        }
        return instance;
    }

    /**
     * Calling init again replaces the existing instance.
     */
    public static void init(Context context) {
        a_2 configuration = new c_2(context).a(new JobLogger()).c(1).b(3).d(3).a(120).a();
        instance = new AppJobManager(context, configuration);
    }
}
