package cn.welsadex.course.control.guide;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePrefs {
    /**
     * Set guide flag
     */
    public static void clearGuideFlag(Context context) {
        if (context != null) {
            // Writes is_guided as false to the private GuidePrefrences file; that exact file name
            // must be used to read it back. Does nothing for a null context.
            SharedPreferences preferences =
                    context.getSharedPreferences("GuidePrefrences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_guided", false);
            // apply() changes the in-memory value at once and writes to disk in the background.
            editor.apply();
        }
    }

    /**
     * The flag stands until the guide is finished, so the guide shows on the first start only.
     */
    public static boolean hasGuideFlag(Context context) {
        return context.getSharedPreferences("GuidePrefrences", Context.MODE_PRIVATE)
                .getBoolean("is_guided", true);
    }
}
