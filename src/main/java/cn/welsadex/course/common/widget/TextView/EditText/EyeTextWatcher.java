/*
 * Text watcher that asks the owning EyeEditText to refresh its eye toggle after every edit.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the eye toggle of EyeEditText while the field holds text.
 */
class EyeTextWatcher implements TextWatcher {
	final EyeEditText editView;

	EyeTextWatcher(EyeEditText editView) {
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
		// Only this callback acts, once the edit is applied, so the toggle's state is judged on
		// the final text.
		editView.updateToggleVisibility();
	}
}
