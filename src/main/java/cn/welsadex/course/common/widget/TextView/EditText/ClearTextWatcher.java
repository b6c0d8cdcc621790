/*
 * Text watcher that asks the owning DeleteAbleEditText to refresh its clear button after every
 * edit.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear button of DeleteAbleEditText while the field holds text.
 */
class ClearTextWatcher implements TextWatcher {
	final DeleteAbleEditText editView;

	ClearTextWatcher(DeleteAbleEditText editView) {
		this.editView = editView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This also runs after setText("") from the clear button, so the button's state follows
		// the text however the text changed.
		editView.updateClearVisibility();
	}
}
