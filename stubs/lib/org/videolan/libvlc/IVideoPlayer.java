/*
 * Stand-in for LibVLC's IVideoPlayer (part of a video player library that is not to be had here).
 */
package org.videolan.libvlc;

public interface IVideoPlayer {

    void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
}
