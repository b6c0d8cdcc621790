/*
 * Dismisses the DiscussDetailDialog it was built with; initViews installs it as the title bar's
 * back action.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final DiscussDetailDialog dialog;

    CloseDialogClickListener(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
