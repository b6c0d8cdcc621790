/*
 * Keeps the send button of SendFeedbackActivity in step with the feedback text; only
 * afterTextChanged does any work.
 */
package cn.welsadex.course.control.settings;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
    final SendFeedbackActivity activity;

    FeedbackTextWatcher(SendFeedbackActivity sendFeedbackActivity) {
        activity = sendFeedbackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The send button is enabled only while the content holds more than blanks.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // With trim(), input such as "  \n" has length 0, so the button stays disabled; "a " has
        // length 1 and enables it.
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
