/*
 * Stand-in for LibVLC's WeakHandler (part of a video player library that is not to be had here).
 * A Handler that holds its owner weakly, so pending messages do not keep it alive.
 */
package org.videolan.vlc.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        this.owner = new WeakReference<T>(owner);
    }

    public T getOwner() {
        return owner.get();
    }
}
