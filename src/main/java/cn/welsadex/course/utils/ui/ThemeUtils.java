package cn.welsadex.course.utils.ui;

import android.app.Activity;
import android.util.TypedValue;

import cn.welsadex.course.R;

public class ThemeUtils {
    private static final String TAG = ThemeUtils.class.getSimpleName();

    /**
     * obtain action bar height in the current device
     *
     * @return the height of action bar
     */
    public static int getActionBarHeight(Activity activity) {
        // Stays 0 when the theme does not resolve actionBarSize.
        int actionBarHeight = 0;

        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            // Converts the theme dimension to pixels with this device's density; for example, 56dp
            // at density 2.0 gives 112 px.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }
}
