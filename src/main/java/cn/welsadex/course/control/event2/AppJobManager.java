/*
 * Application-wide JobManager singleton: init must run once with a Context before getInstance is
 * used, or getInstance throws NotInitializedException.
 */
package cn.welsadex.course.control.event2;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import cn.welsadex.course.common.NotInitializedException;

public class AppJobManager extends JobManager {
    private AppJobManager(Context context, Configuration configuration) {
        super(context, configuration);
    }

    private static AppJobManager instance;

    public static AppJobManager getInstance() {
        if (instance == null) {
            throw new NotInitializedException(AppJobManager.class.getSimpleName());
        }
        return instance;
    }

    public static void init(Context context) {
        // Keeps between one and three consumer threads, lets each consumer take three pending jobs
        // before another consumer is added, keeps idle consumers for 120 seconds, and routes
        // logging through JobLogger.
        Configuration configuration = new Configuration.Builder(context).customLogger(new JobLogger()).minConsumerCount(1).maxConsumerCount(3).loadFactor(3).consumerKeepAlive(120).build();
        instance = new AppJobManager(context, configuration);
    }
}
