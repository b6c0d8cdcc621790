package cn.welsadex.course.common.widget.TextView.EditText;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Eye toggle of EyeEditText: checked shows the password in plain text, unchecked masks it. The
 * cursor stays at the end of the text.
 */
class EyeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final EyeEditText editView;

	EyeCheckedListener(EyeEditText editView) {
		this.editView = editView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			editView.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			editView.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		editView.editText.setSelection(editView.editText.getText().length());
	}
}
