package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;

class ShowInfoDialogListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowInfoDialogListener(SettingsActivity cb) {
        activity = cb;
    }


    /**
     * Asks before the downloads on this phone are cleared. The activity's downloadListener runs on
     * the dialog's confirm.
     */
    @Override
    public void onClick(View v) {
        DialogHelper downHelper = new DialogHelper(activity, activity.getString(R.string.title_download_mobile),
                activity.getString(R.string.dialog_download_mobile_description));
        downHelper.setPositiveCallback(activity.downloadListener);
        downHelper.show();
    }
}
