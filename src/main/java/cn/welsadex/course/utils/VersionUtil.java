package cn.welsadex.course.utils;

import android.os.Build;

/**
 * Class for provide version info
 */
public class VersionUtil {

    /**
     * 版本号是否 >= android 3.0
     */
    public static boolean isHoneycombOrLater() {
        // HONEYCOMB is API level 11.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
