/*
 * Forwards taps on the message entry to the fragment, which opens the message list itself.
 */
package cn.welsadex.course.control.account;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    MessageClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMessageList();
    }
}
