/*
 * Sets ModifyJobActivity's save button on every change to the job field, comparing the text with
 * the job of the user AccountManager currently holds.
 */
package cn.welsadex.course.control.account.userinfo;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.control.account.AccountManager;

class JobTextWatcher implements TextWatcher {
    final ModifyJobActivity activity;

    JobTextWatcher(ModifyJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The comparison is exact and untrimmed. With a stored job of "Teacher", the text "Teacher "
     * still enables save.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Save is enabled only for non-empty text that differs from the stored job.
        activity.saveButton.setEnabled(
                s.length() >= 1
                        && !s.toString().equals(AccountManager.getInstance().getUser().getJob())
        );
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
