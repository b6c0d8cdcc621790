/*
 * Stand-in for LibVLC's MediaDatabase (part of a video player library that is not to be had here).
 * Keeps the media records of this process by video id: a position stored under MEDIA_TIME is the
 * one getMediaByVideoId gives back.
 */
package org.videolan.vlc;

import org.videolan.libvlc.Media;

import java.util.HashMap;
import java.util.Map;

public class MediaDatabase {

    public enum mediaColumn {
        MEDIA_TIME, MEDIA_PATH
    }

    private static MediaDatabase instance;

    private final Map<String, Media> media = new HashMap<String, Media>();

    public static synchronized MediaDatabase getInstance() {
        if (instance == null) {
            instance = new MediaDatabase();
        }
        return instance;
    }

    public synchronized boolean mediaItemExists(String videoId) {
        return media.containsKey(videoId);
    }

    public synchronized void addMedia(Media item) {
        media.put(item.getVideoId(), item);
    }

    public synchronized Media getMediaByVideoId(String videoId) {
        return media.get(videoId);
    }

    public synchronized void updateMediaByVideoId(String videoId, mediaColumn column, Object value) {
        Media item = media.get(videoId);
        if (item == null) {
            return;
        }
        switch (column) {
            case MEDIA_TIME:
                item.setTime((Long) value);
                break;
            case MEDIA_PATH:
                item.setLocation((String) value);
                break;
        }
    }
}
