/*
 * Stand-in for LibVLC's LibVLC (part of a video player library that is not to be had here).
 * The app only holds an instance and hands it to Media; it plays nothing.
 */
package org.videolan.libvlc;

public class LibVLC {
}
