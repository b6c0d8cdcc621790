/*
 * Called by ListenableJob when its task finishes without throwing.
 */
package cn.welsadex.course.control.event2;

public interface CompletionListener {

    void onComplete();
}
