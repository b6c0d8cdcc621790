/*
 * Wraps an EditText with a clear button. Both are found by id among this frame's children rather
 * than inflated here, so the layout that uses this view must supply them. That lookup is deferred
 * until the view is attached or any public method is first called, and it happens once. A text
 * watcher and a click listener built with this view are installed at that point, and the button
 * shows only while the field has text. Each public method forwards to the inner EditText after
 * making sure this setup has run.
 */
package cn.welsadex.course.common.widget.TextView.EditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.Logger;

/**
 * 带清除按钮的输入框：输入框有内容时显示清除按钮，可设置error、hint、text。
 */
public class DeleteAbleEditText extends FrameLayout {
	EditText editText;
	private View clearButton;
	/**
	 * Guards initViews, so the listeners are added only once even though many entry points call
	 * ensureInitialized.
	 */
	private boolean initialized = false;
	
	public DeleteAbleEditText(Context context) {
		this(context, null, 0);
	}

	public DeleteAbleEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DeleteAbleEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void ensureInitialized() {
		if (!initialized) {
			initViews();
			initialized = true;
		}
	}

	/**
	 * make the delete button show or hide
	 */
	final void updateClearVisibility() {
		// Package-private, so classes in this package can call it; INVISIBLE hides the button but
		// keeps its layout space.
		if (editText.getText().length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.INVISIBLE);

		}
	}

	private void initViews() {
		clearButton = findViewById(R.id.clear_button);
		editText = (EditText) findViewById(R.id.edit_text);
		editText.addTextChangedListener(new ClearTextWatcher(this));
		updateClearVisibility();
		clearButton.setOnClickListener(new ClearClickListener(this));

	}

	public void addTextWatcher(TextWatcher textWatcher) {
		ensureInitialized();
		editText.addTextChangedListener(textWatcher);
	}

	public Editable getText() {
		ensureInitialized();
		return editText.getText();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ensureInitialized();
	}

	/**
	 * show "error" tips for the EditText
	 * @param text
	 */
	public void setError(CharSequence text) {
		ensureInitialized();
		// TextUtils.equals treats two nulls as equal, so setting the same error again does
		// nothing; a different error hides the clear button before it is shown.
		if (!TextUtils.equals(text, editText.getError())) {
			clearButton.setVisibility(View.INVISIBLE);
			Logger.log("DeleteAllEditText", " set Error");
			editText.setError(text);
		}
	}
	
	/**
	 * set hint for the EditText
	 * @param resId
	 */
	public void setHint(int resId) {
		ensureInitialized();
		editText.setHint(resId);
		
	}

	/**
	 * set hint for the EditText
	 * @param hint
	 */
	public void setHint(String hint) {
		ensureInitialized();
		editText.setHint(hint);
		
	}
	
	/**
	 * set OnEditorAction for the EditText
	 * @param listener
	 */
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		ensureInitialized();
		editText.setOnEditorActionListener(listener);
		
	}
	
	/**
	 * set text for the EditText
	 * @param resId
	 */
	public void setText(int resId) {
		ensureInitialized();
		editText.setText(resId);
		
	}

	/**
	 * set text for the EditText
	 * @param text
	 */
	public void setText(CharSequence text) {
		ensureInitialized();
		editText.setText(text);
		
	}

}
