/*
 * Stand-in for LibVLC's LibVlcUtil (part of a video player library that is not to be had here):
 * only the platform-version check that ScreenUtil asks.
 */
package org.videolan.libvlc;

import android.os.Build;

public class LibVlcUtil {

    /** True on Android 4.0 (Ice Cream Sandwich) and later. */
    public static boolean isICSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
