package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.password.ModifyPasswordActivity;
import cn.welsadex.course.utils.ToastUtil;

class ModifyPasswordClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    ModifyPasswordClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when logged out. A user without a password gets the set-password
        // hint instead of the change screen.
        if (AccountManager.getInstance().isLoggedIn()) {
            if (!AccountManager.getInstance().getUser().hasPassword()) {
                ToastUtil.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.fast_register_set_password));

            } else {
                ModifyPasswordActivity.start(fragment.getActivity());
            }
        }
    }
}
