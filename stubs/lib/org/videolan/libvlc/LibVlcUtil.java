/*
 * Stand-in for LibVLC's LibVlcUtil (part of a video player library that is not to be had here).
 */
package org.videolan.libvlc;

import android.os.Build;

public class LibVlcUtil {

    public static boolean isICSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
