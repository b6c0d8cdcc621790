/*
 * Treats the keyboard's Done action as a request to close the keyboard: it hides the keyboard for
 * the input field and reports the action as handled. Any other action returns false, so the
 * default handling still runs.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SendEditorActionListener implements TextView.OnEditorActionListener {
    final DiscussDetailDialog owner;

    SendEditorActionListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            owner.hideKeyboard(owner.context, owner.inputText);
            handled = true;
        }
        return handled;
    }
}
