/*
 * Shows text capped at maxLines, with a toggle area that expands or collapses it by animating this
 * layout's height. Setting text marks the view for a fresh measure. onMeasure then lays the text
 * out with no cap and records its full height. When the text has more than maxLines lines, it caps
 * the text, reveals the toggle area, records the collapsed height and posts HeightOffsetUpdater to
 * capture the non-text height after layout. A click flips the collapsed flag, saves it in the
 * caller's SparseBooleanArray under the current position, and runs an ExpandAnimation toward the
 * collapsed or full height; AnimationEndListener clears that animation when it ends.
 */
package cn.welsadex.course.common.widget.TextView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.welsadex.course.R;

/**
 * 可展开/收起的文本视图。clickType = 0 时整个区域可点击；clickType = 1 时只有按钮及按钮区域可点击。
 * 展开状态按位置保存在传入的 SparseBooleanArray 中。
 */
public class ExpandableTextView extends LinearLayout implements OnClickListener {
	private static final String TAG = ExpandableTextView.class.getSimpleName();
	protected TextView textView;
	protected ImageButton toggleButton;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;

	private int maxLines;
	private View toggleArea;

	/**
	 * true means collapsed, and expandStates stores the same meaning.
	 */
	private boolean collapsed = true;
	private boolean needsMeasure;

	private int maxTextHeight;
	private int collapsedHeight;
	/**
	 * Read only in initViews, which runs once, so setClickType changes the listeners only when it
	 * is called before the first text is set.
	 */
	private int clickType = -1;
	int animDuration;
	int heightOffset;
	private float trimRatio;
	private SparseBooleanArray expandStates;
	private int position;

	/**
	 * Reads no attributes, so maxLines and animDuration stay 0, the drawables stay null and
	 * clickType stays -1, which means initViews installs no click listeners.
	 */
	public ExpandableTextView(Context context) {
		super(context);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	/**
	 * The top of line lineCount is the bottom of the last line; adding the compound top and bottom
	 * padding gives the full text height. It needs a layout, so it is only called after measuring.
	 */
	private int getTextHeight(TextView textView) {
		Layout layout = textView.getLayout();
		int lineTop = layout.getLineTop(textView.getLineCount());
		int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
		return lineTop + padding;
	}

	private void initViews() {
		textView = (TextView) findViewById(R.id.expandable_text);
		toggleButton = (ImageButton) findViewById(R.id.toggle_button);
		toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
		toggleArea = findViewById(R.id.toggle_area);
		// 为4个view设置 OnClickListener
		if (clickType == 0) {
			toggleButton.setOnClickListener(this);
			setOnClickListener(this);
			textView.setOnClickListener(this);
			toggleArea.setOnClickListener(this);
		} else if (clickType == 1) { //只监听扩展按键
			toggleButton.setOnClickListener(this);
			textView.setClickable(false);
			setClickable(false);
			toggleArea.setOnClickListener(this);
		}

	}

	/**
	 * 读取配置文件
	 * 
	 * @param attrs
	 */
	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		maxLines = a.getInt(0, 8);
		animDuration = a.getInt(1, 300);
		trimRatio = a.getFloat(2, 0.7f);
		expandDrawable = a.getDrawable(3);
		collapseDrawable = a.getDrawable(4);
		// clickType is still -1 during construction, so an absent attribute gives 0, the
		// whole-area click mode.
		clickType = a.getInt(5,clickType ==-1 ? 0:clickType);
		if (expandDrawable == null)
			expandDrawable = getResources().getDrawable(R.drawable.expand_up_white);

		if (collapseDrawable == null)
			collapseDrawable = getResources().getDrawable(R.drawable.expand_down_white);

		a.recycle();
	}

	/**
	 * 用于列表展示数据
	 * 
	 * @param tagsArray
	 * @param position
	 * @param text
	 */
	public void setTextWithState(SparseBooleanArray tagsArray, int position, CharSequence text) {
		setTextWithState(tagsArray, position, text, BufferType.NORMAL);
	}

	/**
	 * 保存adapter传递过来的SparseBooleanArray与位置，并按其中的状态设置是否展开
	 * 
	 * @param tagsArray
	 * @param position
	 * @param text
	 * @param type
	 */
	public void setTextWithState(SparseBooleanArray tagsArray, int position, CharSequence text, BufferType type) {
		this.expandStates = tagsArray;
		// A position that was never stored defaults to true, so it starts collapsed.
		boolean isCollapsed = expandStates.get(position, true);
		this.position = position;
		clearAnimation();
		collapsed = isCollapsed;
		if (toggleButton != null) {
			toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
		}
		clearAnimation();
		if (collapsed) {
			if (textView != null) {
				textView.setMaxLines(maxLines);
			}
		} else {
			if (textView != null) {
				textView.setMaxLines(Integer.MAX_VALUE);
			}
		}

		// An animation leaves a fixed height on the layout params; resetting it to WRAP_CONTENT
		// lets the view size itself to the new text.
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		setTextInternal(text, type);
		requestLayout();
	}

	/**
	 * 设置文字，并在下次测量时重新计算高度
	 * 
	 * @param text
	 * @param type
	 */
	public void setTextInternal(CharSequence text, BufferType type) {
		needsMeasure = true;
		if (textView == null) {
			initViews();
		}
		textView.setText(text, type);
		// Empty text hides the view with GONE, and onMeasure skips its recalculation while the
		// view is GONE, so needsMeasure stays set until text is shown.
		setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public CharSequence getText() {
		return textView == null ? "" : textView.getText();
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		// The toggle area is visible only when the last measure found more than maxLines lines, so
		// clicks on short text do nothing.
		if (toggleArea.getVisibility() == View.VISIBLE) {
			collapsed = !collapsed;
			Animation anim = null;
			if (expandStates != null) {
				expandStates.put(position, collapsed);
			}

			toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

			if (collapsed) {
				anim = new ExpandAnimation(this, this, getHeight(), collapsedHeight);
			} else {
				// Grows by the hidden text height: with a view height of 300, a 240px text view
				// and a 600px full text height, the target is 660.
				anim = new ExpandAnimation(this, this, getHeight(), getHeight() + maxTextHeight - textView.getHeight());
			}

			anim.setFillAfter(true);
			anim.setAnimationListener(new AnimationEndListener(this));
			clearAnimation();
			startAnimation(anim);
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!needsMeasure || getVisibility() == View.GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		needsMeasure = false;
		// Starts with the toggle hidden and no line cap; when the text fits within maxLines, this
		// is the final state.
		toggleArea.setVisibility(View.GONE);
		// 这里让文字全部展开，就是增加行数，塌缩文字之后在下面onMeasure中再次平衡
		textView.setMaxLines(Integer.MAX_VALUE);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (textView.getLineCount() <= maxLines) {
			return;
		}

		maxTextHeight = getTextHeight(textView);
		Log.i(TAG, " mMaxTextHeight" + maxTextHeight);

		textView.setMaxLines(maxLines);
		toggleArea.setVisibility(View.VISIBLE);

		// Re-measures with the line cap and the visible toggle area, so collapsedHeight matches the
		// capped layout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Posted because getHeight values are only set after layout, not while measuring.
		textView.post(new HeightOffsetUpdater(this));
		collapsedHeight = getMeasuredHeight();

		// An expanded view is measured again at full height, while collapsedHeight still holds the
		// capped measure for the next collapse.
		if (!collapsed) {
			textView.setMaxLines(Integer.MAX_VALUE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public void setText(CharSequence text) {
		this.setTextInternal(text, BufferType.NORMAL);
	}
}
