package cn.welsadex.course.common.widget.toolbar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * For screens whose header image runs under the action bar (FEATURE_ACTION_BAR_OVERLAY).
 */
public class ToolbarUtils {

    /**
     * Makes the activity's action bar see-through and flat, so the header shows under it.
     */
    public static void applyTo(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            actionBar.setElevation(0);
        }
    }
}
