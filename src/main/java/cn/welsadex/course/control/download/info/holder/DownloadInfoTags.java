/*
 * Holds only a private log tag and declares no other members.
 */
package cn.welsadex.course.control.download.info.holder;

public class DownloadInfoTags {
    private static final String TAG = DownloadInfoTags.class.getSimpleName();
}
