/*
 * Dismisses the EditDiscussDialog it was built with whenever the bound view is clicked.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final EditDiscussDialog dialog;

    CancelDialogClickListener(EditDiscussDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
