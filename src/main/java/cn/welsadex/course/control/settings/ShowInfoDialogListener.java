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
     * Shows the mobile download explanation. The activity's downloadListener handles the dialog's
     * cancel.
     */
    @Override
    public void onClick(View v) {
        DialogHelper downHelper = new DialogHelper(activity, activity.getString(R.string.title_download_mobile),
                activity.getString(R.string.dialog_download_mobile_description));
        downHelper.setOnCancelListener(activity.downloadListener);
        downHelper.show();
    }
}
