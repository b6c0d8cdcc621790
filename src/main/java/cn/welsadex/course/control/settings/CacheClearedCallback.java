/*
 * Runs when cache clearing completes: it closes the progress dialog and resets the shown size.
 */
package cn.welsadex.course.control.settings;

import cn.welsadex.course.control.event2.CompletionListener;
import cn.welsadex.course.utils.FormatUtil;

class CacheClearedCallback implements CompletionListener {
    final SettingsActivity activity;

    CacheClearedCallback(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onComplete() {
        activity.progressDialog.dismiss();
        // Writes a formatted size of 0 into versionText, the same view CacheSizeListener fills
        // with a computed size.
        activity.versionText.setText(FormatUtil.formatFileSize(activity, 0L));
    }
}
