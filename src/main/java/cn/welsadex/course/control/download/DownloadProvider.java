/*
 * Entry point for creating and controlling download tasks held behind a content provider. A lazily
 * created singleton wraps a DownloadStore built on the application ContentResolver. Both enqueue
 * methods build a DownloadRequest, insert it and register the returned id with DownloadIdCache
 * under the lectureId, so callers get placeholder info until DownloadInfoCache sees the task.
 * Pause, resume, restart and cancel forward ids to the store. getFilePath and clearAll go through
 * the caller's context straight to DownloadContract.CONTENT_URI.
 */
package cn.welsadex.course.control.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.core.DownloadNotifier;
import cn.welsadex.course.control.download.core.DownloadRequest;
import cn.welsadex.course.control.download.core.DownloadStore;
import cn.welsadex.course.utils.Logger;

public class DownloadProvider {
    private static DownloadProvider sInstance = null;

    private static final String[] PROJECTION = new String[]{
            "_id",
            "status",
            "_data"
    };
    /**
     * getFilePath uses this single-column projection, so cursor column 0 is _data.
     */
    private static final String[] PROJECTION_DATA = new String[]{
            "_data"
    };

    private DownloadStore dao;
    private Context appContext;

    String TAG = DownloadProvider.class.getSimpleName();
    private final int TYPE_NONE = 0;
    private final int TYPE_SINGLE = 0;
    private final int STATE_PENDING = 1;
    private final int STATE_RUNNING = 2;
    private final int STATE_DONE = 1;

    private DownloadProvider() {
    }

    /**
     * Only the context from the first call is used, and only its application context is kept;
     * later calls ignore their argument.
     */
    public static DownloadProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadProvider.class) {
                if (sInstance == null) {
                    sInstance = new DownloadProvider();
                    sInstance.init(context);
                }
            }
        }

        return sInstance;
    }

    private void init(Context context) {
        dao = new DownloadStore(context.getApplicationContext().getContentResolver());
        appContext = context.getApplicationContext();
    }

    /**
     * Returns the store's row id, or -1 with nothing inserted when any argument is null; requests
     * built here get download type 3 and a null second destination argument.
     */
    public long enqueueDownload(String fileName, String path, String lectureId, String userId) {
        long id = -1;
        if (fileName == null || userId == null || path == null || lectureId == null) {
            Logger.warn(TAG, "some argugment is null ");
            return id;
        }

        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setDestination(path, null);
        downloadRequest.setTitle(fileName);
        downloadRequest.setVisibility(0);
        downloadRequest.setLectureId(lectureId);
        downloadRequest.setDownloadType(3);
        downloadRequest.setUserId(userId);

        id = dao.insert(downloadRequest);
        // The pending key is the plain lectureId, the same key DownloadInfoCache uses, so the
        // placeholder is dropped once the real entry appears.
        DownloadIdCache.getInstance().putPendingId(lectureId, id);
        return id;
    }

    /**
     * Requires description; the destination name is lectureId plus ".0", e.g. "L1" becomes "L1.0",
     * while the request's lecture id and pending key stay "L1"; download type is 2.
     */
    public long enqueueDownloadWithBody(String fileName, String subPath, String lectureId, String userId, String description) {
        long id = -1;
        if (userId == null || description == null || subPath == null || lectureId == null) {
            Logger.warn(TAG, "some argugment is null ");
            return id;
        }

        final String fileTag = ".0";
        final String actualLectureId = lectureId + fileTag;

        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setDestination(subPath, actualLectureId);
        downloadRequest.setTitle(fileName);
        downloadRequest.setVisibility(0);
        downloadRequest.setLectureId(lectureId);
        downloadRequest.setDownloadType(2);
        downloadRequest.setUserId(userId);
        downloadRequest.setDescription(description);

        id = dao.insert(downloadRequest);
        DownloadIdCache.getInstance().putPendingId(lectureId, id);
        return id;
    }

    //查询数据库获得存储的位置
    public String getFilePath(Context context, long id) {
        if (context == null) {
            return null;
        }
        Uri src = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
        Cursor c = null;
        final String SELECTION_FILT_DELETED = "deleted != '1'";
        try {
            c = context.getContentResolver().query(src, PROJECTION_DATA, SELECTION_FILT_DELETED, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    return c.getString(0);
                }
            }
        } finally {
            // The finally block closes the cursor even when the row is found and the method
            // returns early.
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Cancel downloads
     *
     * @param ids the IDs of the downloads to remove
     */
    public void cancel(long... ids) {
        // An empty id list does nothing and the store is not called.
        if (ids.length >= 1) {
            dao.markDeleted(ids);
        }
    }

    /**
     * 清除所有的下载任务，谨慎使用
     * if context is null return immediately
     */
    public void clearAll(Context context) {
        if (context == null) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Null selection deletes every row under the contract URI, whatever user or lecture it
        // belongs to; the notifier is cleared after the delete.
        contentResolver.delete(DownloadContract.CONTENT_URI, null, null);
        DownloadNotifier.getInstance().clearAll();
    }

    /**
     * Pauses the given downloads.
     */
    public void pause(long... ids) {
        if (ids.length >= 1) {
            dao.pause(ids);
        }
    }

    /**
     * Resumes the given downloads.
     */
    public void resume(long... ids) {
        if (ids.length >= 1) {
            dao.resume(ids);
        }
    }

    /**
     * Restarts the given downloads.
     */
    public void restart(long... ids) {
        // Restart goes through the store's deleteFilesAndReset rather than resume.
        if (ids.length >= 1) {
            dao.deleteFilesAndReset(ids);
        }
    }
}
