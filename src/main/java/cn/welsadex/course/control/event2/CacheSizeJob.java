/*
 * Computes the total size of a folder on the job thread with FileUtils.getFolderSize and passes it
 * to an optional SizeCallback on the thread that created the job. A null file reports 0, and
 * errors are dropped because onError is empty.
 */
package cn.welsadex.course.control.event2;

import java.io.File;

import cn.welsadex.course.common.files.FileUtils;

public class CacheSizeJob extends CallbackJob {
    private static final String TAG = CacheSizeJob.class.getSimpleName();

    private File file;
    private SizeCallback callback;
    private long size = 0;

    public CacheSizeJob(File file) {
        super();
        this.file = file;
    }

    public void setCallback(SizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void executeTask() {
        if (file != null) {
            size = FileUtils.getFolderSize(file);
        }
    }

    @Override
    public void onResult() {
        if (callback != null) {
            callback.onSizeComputed(size);
        }
    }
}
