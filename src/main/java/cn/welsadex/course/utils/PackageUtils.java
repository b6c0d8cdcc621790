package cn.welsadex.course.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * Reads package files (apk) through the package manager.
 */
public class PackageUtils {

    /**
     * The package name the apk declares, or null when the file is missing or not a package.
     */
    public static String getPackageNameFromApk(Context context, String apkPath) {
        PackageInfo info = readApk(context, apkPath);
        return info == null ? null : info.packageName;
    }

    /**
     * An apk is valid when the file exists and the package manager can read it as a package.
     */
    public static boolean isApkValid(Context context, String apkPath) {
        return readApk(context, apkPath) != null;
    }

    private static PackageInfo readApk(Context context, String apkPath) {
        if (context == null || apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }
}
