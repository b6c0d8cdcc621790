/*
 * Builds the app's storage directory paths as strings, each ending with a separator. A base path
 * under external storage is computed once and kept in a static field. Offline data, cache, image,
 * avatar, video, article and apk paths append fixed folder names to it. The package part of the
 * base comes from a private preference when one is set, and otherwise from Android/data/<package>.
 */
package cn.welsadex.course.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Storage Path util for getting and  encapsulating cache path
 */

public class StoragePathUtil {

    /**
     * Filled on the first getBasePath call and never reset, so a later savePackageNamePath does
     * not change it within the same process.
     */
    private static String basePath;

    public static String getBasePath(Context context) {
        if (basePath == null) {
            // External storage root, then the package path, then a trailing separator, e.g.
            // "<root>/Android/data/<package>/". Every other path here except getWelsadexPath builds
            // on this.
            basePath = StorageUtil.getExternalStoragePath() + File.separator
                    + getPackageNamePath(context) + File.separator;
        }
        return basePath;
    }

    /**
     * A null course gives "<base>OfflineData/"; otherwise the course name is added as one more
     * folder, e.g. "<base>OfflineData/math/".
     */
    public static String getOfflineDataPath(Context context, String courseName) {
        if (courseName == null) {
            return getBasePath(context) + "OfflineData" + File.separator;
        } else {
            return getBasePath(context) + "OfflineData" + File.separator
                    + courseName + File.separator;
        }
    }

    public static String getImageCachePath(Context context) {
        return getCacheDataPath(context) + "imageCache" + File.separator;
    }

    public static String getVideoPath(Context context, String courseName) {
        return getOfflineDataPath(context, courseName) + File.separator
                + "video" + File.separator;
    }


    public static void savePackageNamePath(Context context) {
        String packageName = context.getPackageName();
        SharedPreferences preferences = context.getSharedPreferences(
                "StoragePathUtil", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the bare package name, so on a later first call the base becomes
        // "<root>/<package>/" instead of the Android/data default.
        editor.putString("KEY_PACKAGE_NAME_PATH", packageName);
        editor.apply();
        Logger.log("StoragePathUtil", " set random package path ");
    }

    //articlePath
    public static String getArticlePath(Context context, String courseName) {
        return getOfflineDataPath(context, courseName) + File.separator
                + "article" + File.separator;
    }

    //avatar cache path
    public static String getAvatarCachePath(Context context) {
        return getCacheDataPath(context) + "avatarCache" + File.separator;
    }

    public static String getCacheDataPath(Context context) {
        return getBasePath(context) + "CacheData" + File.separator;
    }

    public static String getApkPath(Context context) {
        return getBasePath(context) + "apks/";
    }

    public static String getWelsadexPath(Context context) {
        // Not derived from the base path: this one sits directly under the external storage root.
        return StorageUtil.getExternalStoragePath() + File.separator
                + "welsadex" + File.separator;
    }

    private static String getDefaultPackagePath(Context context) {
        return "Android" + File.separator + "data" + File.separator
                + context.getPackageName();
    }

    private static String getPackageNamePath(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "StoragePathUtil", Context.MODE_PRIVATE);
        // A missing preference falls back to the default Android/data path.
        String result = preferences.getString("KEY_PACKAGE_NAME_PATH", null);
        if (result == null) {
            result = getDefaultPackagePath(context);
        }
        return result;
    }
}
