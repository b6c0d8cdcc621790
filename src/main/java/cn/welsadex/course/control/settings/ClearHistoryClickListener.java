/*
 * Shows a confirm dialog for clearing search history, with OK and cancel buttons; its positive
 * button runs ClearHistoryDialogCallback.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogBuilder;

class ClearHistoryClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ClearHistoryClickListener(SettingsActivity aty) {
        activity = aty;
    }


    @Override
    public void onClick(View v) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitleRes(R.string.title_clear_search_his)
                .setPositiveTextRes(R.string.btn_ok)
                .setNegativeTextRes(R.string.btn_cancel);
        // The callback is given this listener, not the activity, and reaches the activity through
        // this listener's activity field.
        builder.setCallback(new ClearHistoryDialogCallback(this));
        builder.createAndShow();
    }
}
