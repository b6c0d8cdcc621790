/*
 * Starts the login screen from the fragment's activity when the login prompt area is tapped.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.control.account.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final DiscussFragment fragment;

    LoginClickListener(DiscussFragment discussfragment) {
        this.fragment = discussfragment;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.start(fragment.getActivity());
    }
}
