/*
 * Screen helpers that read display metrics and configuration from a Context or Activity. A static
 * block computes icsCompatible once when the class loads. isTablet combines the size helpers:
 * forceTablet short-circuits it, SDKs below 9 compare the smaller side with 600 dp in pixels, and
 * later SDKs use the configuration's screen layout size. Each metrics method queries the
 * WindowManager again and caches nothing.
 */
package cn.welsadex.course.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.util.HashSet;

import org.videolan.libvlc.LibVlcUtil;

/**
 * This provides helper methods to check screen properties.
 * 
 */
public class ScreenUtil {
    /**
     * Set once at class load: true only on ICS or later when Build.MODEL is not in the excluded
     * set.
     */
    final static boolean icsCompatible;

    static {
        // 不兼容的机型
        HashSet<String> excludedModels = new HashSet<>();
        excludedModels.add("HTC One V");
        excludedModels.add("HTC One S");
        excludedModels.add("HTC One X");
        excludedModels.add("HTC One XL");
        // Build.MODEL must match an entry exactly, case included.
        icsCompatible = LibVlcUtil.isICSOrLater() && !excludedModels.contains(Build.MODEL);
    }

    /** 为true时isTablet始终返回false */
    static private boolean forceTablet = false;

    /**
     * 获取屏幕的宽度
     * 
     * @param activity
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // This variant uses the Activity's own WindowManager rather than a system service lookup.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度
     * 
     * @param context
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获得屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕的宽度
     * 
     * @param context
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获得屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Convert dp to pixel
     * 
     * @param context
     * @param dp
     * @return pixel
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest: density 1.5 and 3 dp give 4.5 + 0.5 =
        // 5, where plain truncation would give 4.
        return (int) (metrics.density * dp + 0.5f);
    }

    /**
     * Check if the orientation of the screen is portrait
     * 
     * @param context
     * @return true if orientation is portrait
     */
    public static boolean isPortrait(Context context) {
        // A null context gives false, so isLandscape returns true for it, as it does for any
        // orientation other than portrait.
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return !isPortrait(context);
    }

    public static boolean isTablet(Context context) {
        /*
         * Check screen size through resources for Android 2.2
         */
        if (forceTablet) {
            return false;
        } else if (Build.VERSION.SDK_INT < 9) {
            // The context overload of getScreenWidth is used; at density 1.5 the smaller side must
            // be at least 900 px.
            return Math.min(getScreenWidth(context), getScreenHeight(context)) >= 600 * getDensity(context);
        } else {
            // Any xlarge layout counts, but a large layout is excluded when densityDpi is 240.
            return isXLarge(context) || (isLarge(context) && getDensityDpi(context) != 240);
        }
    }

    public static float getDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    public static boolean isXLarge(Context context) {
        return Configuration.SCREENLAYOUT_SIZE_XLARGE == ScreenUtil.getScreenLayoutSize(context);
    }

    public static boolean isLarge(Context context) {
        return Configuration.SCREENLAYOUT_SIZE_LARGE == ScreenUtil.getScreenLayoutSize(context);
    }

    public static int getScreenLayoutSize(Context context) {
        // The mask keeps only the size bits of screenLayout and drops the other flags packed into
        // it.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int getDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * one dip in pix
     */
    public static float getOneDpInPx(Context context) {
        // For the dip unit this is 1 × density, for example 2.0 when density is 2.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());
    }
}
