/*
 * Stand-in for LibVLC's MediaDatabase (part of a video player library that is not to be had here).
 */
package org.videolan.vlc;

public class MediaDatabase {

    private static MediaDatabase instance;

    public static synchronized MediaDatabase getInstance() {
        if (instance == null) {
            instance = new MediaDatabase();
        }
        return instance;
    }
}
