/*
 * Shows the logout confirmation dialog, building it only on the first click and keeping it in the
 * fragment's loader field so later clicks reuse the same dialog and its confirm callback.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;

class LogoutDialogClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    LogoutDialogClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
       if(fragment.loader == null){
           fragment.loader = new DialogHelper(fragment.getActivity(), fragment.getString(R.string.common_notice), fragment.getString(R.string.logout_confirm));
           fragment.loader.setPositiveCallback(new LogoutConfirmListener(this));
       }
        fragment.loader.show();
    }

}
