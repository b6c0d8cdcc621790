/*
 * Animates a target view's layout height linearly between two values over the ExpandableTextView's
 * configured duration, and caps the inner text view's max height in step with it.
 */
package cn.welsadex.course.common.widget.TextView;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {

	private final int startHeight;
	private final int endHeight;
	private final View targetView;
	final ExpandableTextView expandableView;

	public ExpandAnimation(ExpandableTextView expandableView, View targetView, int startHeight, int endHeight) {
		super();
		this.expandableView = expandableView;
		this.targetView = targetView;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		setDuration(expandableView.animDuration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		// Linear blend: going from 200 to 120, an interpolatedTime of 0.5 gives 160, and the text
		// view is capped at 160 minus heightOffset, the height taken by the non-text parts.
		int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
		expandableView.textView.setMaxHeight(newHeight - expandableView.heightOffset);
		targetView.getLayoutParams().height = newHeight;
		targetView.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}

}
