/*
 * Opens the soft keyboard for the dialog's input field when clicked; the click sends nothing by
 * itself.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final DiscussDetailDialog owner;

    SubmitClickListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showKeyboard(owner.context, owner.inputText);
    }
}
