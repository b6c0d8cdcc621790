/*
 * Caches download task info in memory for lookup by lecture key and turns status changes into
 * EventBus events. update receives the latest map of core task info. It posts per-task events by
 * comparing statuses with the previous update's snapshot, stores the new map and marks the keyed
 * view stale; getInfo and getAllInfos rebuild that view lazily. A broad DownloadEvent is posted
 * when more than 300 ms have passed since the last one or when hasChanged detects a difference. A
 * PayloadHolder event empties the keyed view and snapshot but keeps this instance registered.
 */
package cn.welsadex.course.control.download.info;

import android.annotation.SuppressLint;
import android.support.v4.util.LongSparseArray;

import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.core.event.DownloadFinishedEvent;
import cn.welsadex.course.control.download.info.event.DownloadErrorEvent;
import cn.welsadex.course.control.download.info.event.DownloadPauseEvent;
import cn.welsadex.course.control.download.info.event.DownloadStartRunningEvent;
import cn.welsadex.course.control.download.info.event.DownloadSuccessEvent;
import cn.welsadex.course.control.download.info.holder.DownloadEvent;
import cn.welsadex.course.control.event.PayloadHolder;
import cn.welsadex.course.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 保存了所有和正在进行下载任务相关的内存信息
 * 以及他们的唯一id:lecture 的lectureId
 *
 */
@SuppressLint("UseSparseArrays")
public class DownloadInfoCache {
    private static DownloadInfoCache sInstance;
    private static final String TAG = DownloadInfoCache.class.getSimpleName();

    /**
     * Last map passed to update; its values are core DownloadInfo objects and the source for every
     * rebuild.
     */
    private Map rawInfos = new ConcurrentHashMap();
    /**
     * lectureId to UI DownloadInfo; when two non-deleted tasks share a lectureId, the one iterated
     * last wins.
     */
    private Map infoByKey = new ConcurrentHashMap();
    /**
     * False means infoByKey is stale and the next read rebuilds it from rawInfos.
     */
    private boolean loaded = false;
    /**
     * Time in milliseconds of the last DownloadEvent post; starting at 0 makes the first update
     * always post.
     */
    private long lastLoadTime = 0;
    /**
     * Task id to StatusHolder with the status seen in the previous update; hasChanged and
     * postStatusEvents compare against it.
     */
    private LongSparseArray holders = new LongSparseArray();

    private DownloadInfoCache() {
        // Receives the logout event, as DownloadIdCache does.
        EventBus.getDefault().register(this);
    }

    public static DownloadInfoCache getInstance() {
        if (sInstance == null) {
            synchronized (DownloadInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new DownloadInfoCache();
                }
            }
        }

        return sInstance;
    }

    private DownloadInfo getInfoByKey(String key) {
        // A null key returns null without triggering a rebuild.
        if (key == null) {
            return null;
        }

        if (!loaded) {
            reload();
        }

        DownloadInfo downloadInfo = (DownloadInfo) infoByKey.get(key);
        return downloadInfo;
    }

    private void updateHolders(Map infos) {
        //传进来的是dowmload 这一层的数据结构
        holders.clear();
        Collection values = infos.values();
        for (cn.welsadex.course.control.download.core.DownloadInfo info : (Collection<cn.welsadex.course.control.download.core.DownloadInfo>) values) {
            holders.put(info.id, new StatusHolder(this, info.status));
        }
    }

    private void reload() {
        infoByKey.clear();
        Collection values = rawInfos.values();
        for (cn.welsadex.course.control.download.core.DownloadInfo info : (Collection<cn.welsadex.course.control.download.core.DownloadInfo>) values) {
            //跳过已被删除的任务
            if (!info.deleted) {
                DownloadInfo itemInfo = new DownloadInfo(info);
                infoByKey.put(info.lectureId, itemInfo);
            }
        }

        loaded = true;
    }

    private boolean shouldReload(Map infos) {
        // Example: with the last post 200 ms ago and nothing changed this returns false; at 301 ms
        // it returns true whatever the data.
        if (System.currentTimeMillis() - lastLoadTime > 300) {
            return true;
        }

        return hasChanged(infos);
    }

    /**
     * 1. 任务数量或状态有变化
     * 2. 有的文件已经被删除了
     * 返回True表示需要重新加载文件
     */
    private boolean hasChanged(Map infos) {
        boolean result = false;
        // Example: 3 tasks against 2 recorded holders counts as changed; a deleted task keeps
        // counting as changed on every update while it remains in the map.
        if (infos.size() != holders.size()) {
            result = true;
        } else {
            Collection values = infos.values();
            for (cn.welsadex.course.control.download.core.DownloadInfo value : (Collection<cn.welsadex.course.control.download.core.DownloadInfo>) values) {
                StatusHolder holder = (StatusHolder) holders.get(value.id);
                if (holder == null) {
                    result = true;
                    break;
                }
                if (holder.status != value.status) {
                    result = true;
                    break;
                }
                if (value.deleted) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Posts one event for each task whose status moved to running, paused, failed or done since the
     * previous snapshot. Tasks not in that snapshot are only recorded.
     */
    private void postStatusEvents(Map infos) {
        // Tasks without a holder are skipped, so the first update after construction or logout
        // posts no per-task events.
        for (cn.welsadex.course.control.download.core.DownloadInfo value : (Collection<cn.welsadex.course.control.download.core.DownloadInfo>) infos.values()) {
            StatusHolder holder = (StatusHolder) holders.get(value.id);
            if (holder == null || holder.status == value.status || value.deleted) {
                continue;
            }
            DownloadInfo info = new DownloadInfo(value);
            // The 192 check runs before the contract's predicates; on success two events go out,
            // success first, then finished.
            if (value.status == 192) {
                EventBus.getDefault().post(new DownloadStartRunningEvent(info));
            } else if (DownloadContract.isStatusSuccess(value.status)) {
                EventBus.getDefault().post(new DownloadSuccessEvent(info));
                EventBus.getDefault().post(new DownloadFinishedEvent(info));
            } else if (DownloadContract.isStatusPaused(value.status)) {
                EventBus.getDefault().post(new DownloadPauseEvent(info));
            } else if (DownloadContract.isStatusError(value.status)) {
                EventBus.getDefault().post(new DownloadErrorEvent(info));
            }
        }
    }

    public DownloadInfo getInfo(String key) {
        return getInfoByKey(key);
    }

    public void update(Map infos) {
        // shouldReload and postStatusEvents must run before updateHolders, because both compare
        // against the previous snapshot and would find no change after it is replaced.
        boolean needToReload = shouldReload(infos);
        postStatusEvents(infos);
        updateHolders(infos);
        this.rawInfos = infos;
        loaded = false;
        if (needToReload) {
            lastLoadTime = System.currentTimeMillis();
            // Posted only after the new map is stored and loaded reset, so reads prompted by it
            // rebuild from the new data.
            EventBus.getDefault().post(new DownloadEvent());
        }
    }

    /**
     * Returns the live map, not a copy; a later rebuild clears and refills this same map in place.
     */
    public Map getAllInfos() {
        if (!loaded) {
            reload();
        }
        return infoByKey;
    }

    public void onEvent(PayloadHolder payloadHolder) {
        Logger.info(TAG, "user logout ");
        // loaded is set true and rawInfos is kept, so reads return nothing until the next update.
        holders.clear();
        infoByKey.clear();
        loaded = true;
    }
}
