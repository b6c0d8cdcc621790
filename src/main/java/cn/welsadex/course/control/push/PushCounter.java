package cn.welsadex.course.control.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unread push messages, counted per user in the preferences file PushCounter.
 */
public class PushCounter {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("PushCounter", Context.MODE_PRIVATE);
    }

    /**
     * 0 for a user with no unread message.
     */
    public static int getCount(Context context, String userId) {
        return getPreferences(context).getInt(userId, 0);
    }

    /**
     * The user's messages have been seen.
     */
    public static void reset(Context context, String userId) {
        getPreferences(context).edit().remove(userId).commit();
    }

    /**
     * One more unread message for the user.
     */
    public static void increase(Context context, String userId) {
        getPreferences(context).edit().putInt(userId, getCount(context, userId) + 1).commit();
    }
}
