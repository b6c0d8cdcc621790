/*
 * Receives the folder size computed by CacheSizeJob.
 */
package cn.welsadex.course.control.event2;

public interface SizeCallback {

    void onSizeComputed(long size);
}
