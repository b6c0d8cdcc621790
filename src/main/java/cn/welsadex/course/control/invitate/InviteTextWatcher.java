package cn.welsadex.course.control.invitate;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The submit button follows the input: enabled with text, disabled once it is cleared.
 */
class InviteTextWatcher implements TextWatcher {
	final InviteActivity activity;

	InviteTextWatcher(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.submitButton.setEnabled(s.length() > 0);
	}
}
