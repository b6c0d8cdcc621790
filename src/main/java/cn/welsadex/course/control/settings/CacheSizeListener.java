/*
 * Receives a computed data size in bytes, logs it and shows it formatted in the settings screen's
 * versionText view.
 */
package cn.welsadex.course.control.settings;

import cn.welsadex.course.control.event2.SizeCallback;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;

class CacheSizeListener implements SizeCallback {
    final SettingsActivity activity;

    CacheSizeListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onSizeComputed(long size) {
        Logger.debug("SettingsActivity", " 得到所有的数据大小为 byte  " + size);
        // The view may be null when the callback arrives; in that case the size is only logged.
        if (null != activity.versionText)
            activity.versionText.setText(FormatUtil.formatFileSize(activity, size));
    }
}
