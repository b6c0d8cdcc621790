package cn.welsadex.course.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    /**
     * An activity started from a context that is not an activity (a notification, a receiver)
     * needs a task of its own.
     */
    public static void prepareIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
