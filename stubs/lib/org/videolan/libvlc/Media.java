/*
 * Stand-in for LibVLC's Media (part of a video player library that is not to be had here).
 * A media record: the video id it is kept under, its location and the stored play position.
 */
package org.videolan.libvlc;

public class Media {

    private final String videoId;
    private String location;
    private long time;

    public Media(LibVLC libVlc, String videoId, String location) {
        this.videoId = videoId;
        this.location = location;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /** The stored play position in ms. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
