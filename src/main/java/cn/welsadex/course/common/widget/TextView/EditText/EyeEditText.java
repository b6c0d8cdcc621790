/*
 * Wraps an EditText with a ToggleButton. Both are found by id among this frame's existing
 * children, so whatever layout hosts this view must provide them. The lookup runs once and lazily,
 * on attach or on the first public call, and it attaches a text watcher and a checked-change
 * listener built around this view. The toggle is visible only while the field holds text. Each
 * public method first makes sure that setup has run, then delegates to the inner EditText.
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
import android.widget.ToggleButton;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.Logger;

/**
 * 带切换按钮的输入框：输入框有内容时显示切换按钮，可设置error、hint、text。
 */
public class EyeEditText extends FrameLayout {
	EditText editText;
	private ToggleButton eyeToggle;
	/**
	 * Set once initViews has run, so later calls to ensureInitialized do not register the
	 * listeners again.
	 */
	private boolean initialized = false;

	public EyeEditText(Context context) {
		this(context, null, 0);
	}

	public EyeEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EyeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void ensureInitialized() {
		if (!initialized) {
			initViews();
			initialized = true;
		}
	}

	/**
	 * make the eye toggle show or hide
	 */
	final void updateToggleVisibility() {
		// Package-private, so classes in this package can call it; an empty field hides the toggle
		// with INVISIBLE, which keeps its layout space.
		if (editText.getText().length() > 0) {
			eyeToggle.setVisibility(View.VISIBLE);
		} else {
			eyeToggle.setVisibility(View.INVISIBLE);

		}
	}

	private void initViews() {
		eyeToggle = (ToggleButton) findViewById(R.id.eye_toggle);
		editText = (EditText) findViewById(R.id.edit_text_eye);
		editText.addTextChangedListener(new EyeTextWatcher(this));
		updateToggleVisibility();
		eyeToggle.setOnCheckedChangeListener(new EyeCheckedListener(this));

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
		// Repeating the same error, or clearing an error that is already clear, does nothing; a
		// new error hides the toggle first.
		if (!TextUtils.equals(text, editText.getError())) {
			eyeToggle.setVisibility(View.INVISIBLE);
			Logger.log("EyeEditText", " set Error");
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
