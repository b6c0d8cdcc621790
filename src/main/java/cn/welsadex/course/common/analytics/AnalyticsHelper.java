/*
 * Static wrapper that keeps all MobclickAgent calls in one place. init enables uncaught-exception
 * capture and turns off automatic activity duration tracking, so page timing comes from paired
 * onPageStart and onPageEnd calls with the same page name, as BaseFragment makes in onResume and
 * onPause.
 */
package cn.welsadex.course.common.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {

    public static void init() {
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
