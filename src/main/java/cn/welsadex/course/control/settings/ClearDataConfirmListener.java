/*
 * When the clear-data dialog is confirmed, shows progress and queues a background job that clears
 * the offline data directory and reports to the activity's storageListener.
 */
package cn.welsadex.course.control.settings;

import java.io.File;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.StoragePathUtil;

class ClearDataConfirmListener implements DialogActionListener {
    final SettingsActivity activity;

    ClearDataConfirmListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onConfirm() {
        Logger.debug("SettingsActivity", "清除数据");
        activity.showProgress();

        // The directory comes from StoragePathUtil with a null second argument; the listener is
        // attached before addJob, so it is in place before the job can run.
        CacheClearCallback callback = new CacheClearCallback(activity,
                new File(StoragePathUtil.getOfflineDataPath(activity, null)));
        callback.setListener(activity.storageListener);
        AppJobManager.getInstance().addJob(callback);
    }
}
