/*
 * Keeps ModifyPhoneActivity's hint and confirm button in step with the typed number. It compares
 * the full current text, not just the edited part, against the activity's boundPhone and
 * phoneVerified. The button is enabled only when sending a code makes sense: a non-empty number
 * that is new, or the bound number while it is still unverified.
 */
package cn.welsadex.course.control.account.phone;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.R;

class PhoneTextWatcher implements TextWatcher {
    
    private final ModifyPhoneActivity mActivity;
    
    PhoneTextWatcher(ModifyPhoneActivity modifyPhoneActivity) {
        this.mActivity = modifyPhoneActivity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: bound number "12345" is verified. Typing down to "1234" falls in the differs
        // branch and enables the button. Typing "5" again matches boundPhone, so the
        // bound-verified hint returns and the button is disabled.
        if (s.length() > 0) {
            
            if (mActivity.boundPhone == null) {
                mActivity.hintText.setText(R.string.status_not_bound_verified);
                mActivity.confirmButton.setText(R.string.verify);
                mActivity.confirmButton.setEnabled(true);
            } else if (mActivity.phoneVerified) {
                // Re-verifying an already verified number is blocked by disabling the button only
                // in this equal-and-verified case.
                if (s.toString().equals(mActivity.boundPhone)) {
                    mActivity.hintText.setText(R.string.status_bound_verified);
                    mActivity.confirmButton.setText(R.string.verify);
                    mActivity.confirmButton.setEnabled(false);
                } else {
                    mActivity.hintText.setText(R.string.status_not_bound_verified);
                    mActivity.confirmButton.setText(R.string.verify);
                    mActivity.confirmButton.setEnabled(true);
                }
                
            } else {
                if (s.toString().equals(mActivity.boundPhone)) {
                    mActivity.hintText.setText(R.string.status_bound_unverified);
                    mActivity.confirmButton.setText(R.string.verify);
                    mActivity.confirmButton.setEnabled(true);
                } else {
                    mActivity.hintText.setText(R.string.status_not_bound_verified);
                    mActivity.confirmButton.setText(R.string.verify);
                    mActivity.confirmButton.setEnabled(true);
                }
            }
        } else {
            // An empty field always disables the button. The hint only says whether a number is
            // bound; the three sub-branches differ only in the hint.
            if (mActivity.boundPhone == null) {
                mActivity.hintText.setText(R.string.status_not_bound);
                mActivity.confirmButton.setText(R.string.verify);
                mActivity.confirmButton.setEnabled(false);
            } else {
                if (mActivity.phoneVerified) {
                    mActivity.hintText.setText(R.string.status_not_bound_verified);
                    mActivity.confirmButton.setText(R.string.verify);
                    mActivity.confirmButton.setEnabled(false);
                } else {
                    mActivity.hintText.setText(R.string.status_not_bound_verified);
                    mActivity.confirmButton.setText(R.string.verify);
                    mActivity.confirmButton.setEnabled(false);
                }
            }
        }
    }
    
}
