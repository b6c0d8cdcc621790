package cn.welsadex.course.utils.ui;

import android.app.Activity;
import android.content.Context;

/**
 * Checks on the state of the device and of the screen the user is on.
 */
public class DeviceUtil {

    /**
     * A dialog needs a window: only an activity that is not finishing can show one.
     */
    public static boolean canShowDialog(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
