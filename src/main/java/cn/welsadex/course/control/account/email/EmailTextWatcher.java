/*
 * Keeps the status line and submit button in step with the typed email. It compares the text with
 * the email stored for the account and uses the verified flag, so the button is on only when
 * submitting would change something.
 */
package cn.welsadex.course.control.account.email;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.R;

/**
 * Recomputes the status text and the button on every edit. It works from the originalEmail and
 * emailBound values captured in onCreate and refreshed by saveEmail.
 */
class EmailTextWatcher implements TextWatcher {
    final ModifyEmailActivity activity;

    EmailTextWatcher(ModifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Each branch sets the status text, the button label and the enabled state together, so no
        // field keeps a value left over from an earlier state.
        if (s.length() > 0) {
            // With no stored email, any non-empty text is a first binding and can be saved.
            if (activity.originalEmail == null) { //not bound
                activity.statusText.setText(R.string.status_bind);
                activity.submitButton.setText(R.string.save);
                activity.submitButton.setEnabled(true);

            } else if (activity.emailBound) { //have bound some email
                if (!s.toString().equals(activity.originalEmail)) {
                    activity.statusText.setText(R.string.status_new_bind);
                    activity.submitButton.setText(R.string.save);
                    activity.submitButton.setEnabled(true);
                } else {
                    activity.statusText.setText(R.string.status_bound);
                    activity.submitButton.setText(R.string.save);
                    activity.submitButton.setEnabled(false);
                }
            } else { //email not verified yet

                // When the stored email is not yet verified, leaving it unchanged keeps the button
                // on with the send label, so the same address can be submitted again.
                if (!s.toString().equals(activity.originalEmail)) {
                    activity.statusText.setText(R.string.status_new_bind);
                    activity.submitButton.setText(R.string.save);
                    activity.submitButton.setEnabled(true);
                } else {
                    activity.statusText.setText(R.string.status_change);
                    activity.submitButton.setText(R.string.send);
                    activity.submitButton.setEnabled(true);
                }
            }
        } else { //input string is empty

            // For empty input, every branch turns the button off; only the not-bound case also
            // resets the hint.
            if (activity.originalEmail == null) {
                activity.emailInput.setHint(activity.getString(R.string.email_hint));
                activity.statusText.setText(R.string.status_not_bound);
                activity.submitButton.setText(R.string.save);
                activity.submitButton.setEnabled(false);

            } else if (activity.emailBound) {
                activity.statusText.setText(R.string.status_new_bind);
                activity.submitButton.setText(R.string.save);
                activity.submitButton.setEnabled(false);

            } else {
                activity.statusText.setText(R.string.status_new_bind);
                activity.submitButton.setText(R.string.save);
                activity.submitButton.setEnabled(false);
            }
        }
    }
}
