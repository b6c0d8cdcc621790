/*
 * Serves download info per lecture key, filling the gap between inserting a task and
 * DownloadInfoCache listing it. DownloadProvider calls putPendingId with the new row id right
 * after the insert. getDownloadInfo asks DownloadInfoCache first and only falls back to a pending
 * id when the cache has nothing for that key. The instance is a singleton on the EventBus; any
 * PayloadHolder event unregisters it and clears sInstance, so the next getInstance starts with an
 * empty map.
 */
package cn.welsadex.course.control.download;

import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.download.info.DownloadInfoCache;
import cn.welsadex.course.control.event.PayloadHolder;
import cn.welsadex.course.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存刚加入下载队列的任务id
 * 以他们的lectureId为key
 */
public class DownloadIdCache {

    private static DownloadIdCache sInstance;
    private static final String TAG = DownloadIdCache.class.getSimpleName();

    /**
     * Maps lectureId to the Long row id from the store insert; an entry stays until
     * getDownloadInfo finds that key in DownloadInfoCache.
     */
    private Map pendingIds = new HashMap();

    private DownloadIdCache() {
        // Paired with EventBus.getDefault().unregister(this) in onEvent.
        EventBus.getDefault().register(this);
    }

    public static DownloadIdCache getInstance() {
        if (sInstance == null) {
            synchronized (DownloadIdCache.class) {
                if (sInstance == null) {
                    sInstance = new DownloadIdCache();
                }
            }
        }

        return sInstance;
    }

    /**
     * 返回缓存的信息；任务刚加入队列还没有缓存时返回一个等待中的信息
     */
    public DownloadInfo getDownloadInfo(String key) {
        DownloadInfo cachedInfo = DownloadInfoCache.getInstance().getInfo(key);

        Long pendingId = (Long) pendingIds.get(key);
        if (pendingId != null) {
            // Example: after putPendingId("L1", 42), and while the cache lacks L1, this returns id
            // 42, currentBytes 0, status 189 and totalBytes -1; a key in neither place yields
            // null.
            if (cachedInfo == null) {
                cachedInfo = new DownloadInfo();
                cachedInfo.id = pendingId;
                cachedInfo.currentBytes = 0;
                cachedInfo.status = 189;
                cachedInfo.totalBytes = -1;
            } else {
                // Once the cache knows the key its info wins, and dropping the pending id sends
                // later calls straight to the cache.
                pendingIds.remove(key);
            }
        }

        return cachedInfo;
    }

    public void putPendingId(String key, long id) {
        pendingIds.put(key, id);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        EventBus.getDefault().unregister(this);
    }

    public void onEvent(PayloadHolder payloadHolder) {
        Logger.info(TAG, " user log out");
        EventBus.getDefault().unregister(this);
        sInstance = null;
    }
}
