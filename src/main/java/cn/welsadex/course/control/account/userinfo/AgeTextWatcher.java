/*
 * Enables the save button only while the field holds at least one character and a number different
 * from the stored user's age.
 */
package cn.welsadex.course.control.account.userinfo;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.control.account.AccountManager;

class AgeTextWatcher implements TextWatcher {
    final ModifyAgeActivity activity;

    AgeTextWatcher(ModifyAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The Integer is compared with the int age, so it unboxes to a value comparison. For
        // example, a stored age of 20 and typed "20" keep save disabled.
        activity.saveButton.setEnabled(
                s.length() >= 1
                        && Integer.valueOf(s.toString()) != AccountManager.getInstance().getUser().getAge()
        );
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
