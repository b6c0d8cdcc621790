package cn.welsadex.course.common.widget.TextView.EditText;

import android.view.View;

/**
 * Clear button of DeleteAbleEditText: empties the field. The text watcher then hides the button.
 */
class ClearClickListener implements View.OnClickListener {
	final DeleteAbleEditText editView;

	ClearClickListener(DeleteAbleEditText editView) {
		this.editView = editView;
	}

	@Override
	public void onClick(View v) {
		editView.editText.setText("");
	}
}
