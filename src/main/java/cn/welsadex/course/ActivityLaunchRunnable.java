/*
 * Runnable that starts the given intent from the held MainActivity when it runs, on whatever
 * thread runs it.
 */
package cn.welsadex.course;

import android.content.Intent;

class ActivityLaunchRunnable implements Runnable {

    final MainActivity activity;
    final Intent intent;

    ActivityLaunchRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
