/*
 * Hides the soft keyboard, then asks the activity to try registering with the entered details.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.utils.ui.KeyboardUtils;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.attemptRegister();
    }
}
