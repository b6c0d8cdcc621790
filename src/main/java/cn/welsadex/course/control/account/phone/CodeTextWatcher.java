/*
 * Watches the code field of VerifyPhoneActivity and sets that activity's submit button on every
 * text change. The other two callbacks do nothing.
 */
package cn.welsadex.course.control.account.phone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submit is enabled once at least 4 characters of the code are typed.
 */
class CodeTextWatcher implements TextWatcher {

    private final VerifyPhoneActivity mActivity;

    CodeTextWatcher(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is checked on every edit, so deleting back to 3 characters disables the
        // button again. For example, "123" gives false and "1234" gives true.
        mActivity.submitButton.setEnabled(s.length() >= 4);
    }
}
