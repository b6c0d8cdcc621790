/*
 * Stand-in for LibVLC's AudioUtil (part of a video player library that is not to be had here).
 */
package org.videolan.vlc.util;

import android.content.Context;

import java.io.File;

public class AudioUtil {

    /** Makes the player's cover-art cache folder. */
    public static void prepareCacheFolder(Context context) {
        new File(context.getCacheDir(), "art").mkdirs();
    }
}
