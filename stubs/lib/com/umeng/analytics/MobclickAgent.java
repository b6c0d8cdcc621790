/*
 * Stand-in for UMeng's MobclickAgent (analytics service, not to be had here): it sends nothing;
 * each page, event and resume/pause call is recorded in the log under the tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onPageStart(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "page end " + pageName);
    }
}
