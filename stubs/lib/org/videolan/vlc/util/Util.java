/*
 * Stand-in for LibVLC's Util (part of a video player library that is not to be had here).
 */
package org.videolan.vlc.util;

import android.content.Context;

import org.videolan.libvlc.LibVLC;

import java.util.Locale;

public class Util {

    private static LibVLC libVlc;

    /** The one LibVLC instance of the process. */
    public static synchronized LibVLC getLibVlcInstance(Context context) {
        if (libVlc == null) {
            libVlc = new LibVLC();
        }
        return libVlc;
    }

    /** A time in ms as m:ss, or h:mm:ss from one hour on. */
    public static String millisToString(long millis) {
        long seconds = Math.abs(millis) / 1000;
        String sign = millis < 0 ? "-" : "";
        if (seconds >= 3600) {
            return String.format(Locale.US, "%s%d:%02d:%02d", sign, seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%s%d:%02d", sign, seconds / 60, seconds % 60);
    }
}
