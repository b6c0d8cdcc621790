/*
 * Forwards any click on the bound view to submit on the EditDiscussDialog it was built with.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

class SendReplyClickListener implements View.OnClickListener {

    final EditDiscussDialog dialog;

    SendReplyClickListener(EditDiscussDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.submit();
    }

}
