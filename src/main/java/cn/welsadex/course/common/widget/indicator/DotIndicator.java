/*
 * Shows a horizontal row of dot images, one per page, with one dot drawn as selected. setDotCount
 * rebuilds the row, and setSeletedPosition then gives each dot its image, so dots stay blank until
 * that second call.
 */
package cn.welsadex.course.common.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import cn.welsadex.course.R;
import cn.welsadex.course.utils.ScreenUtil;

public class DotIndicator extends LinearLayout {
	private ImageView[] dots = null;
	private int dotSize = 10;
	private int dotSpacing = 20;

	public DotIndicator(Context context) {
		super(context);
	}

	public DotIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void addDot(int index) {
		LayoutParams dotParams = new LayoutParams(ScreenUtil.dpToPx(getContext(), dotSize), ScreenUtil.dpToPx(getContext(), dotSize));

		this.dots[index] = new ImageView(getContext());
		// Only the last dot has no right margin, so spacing falls between dots: three dots give
		// two gaps of dotSpacing dp.
		if (index != this.dots.length - 1) {
			dotParams.setMargins(0, 0, ScreenUtil.dpToPx(getContext(), dotSpacing), 0);
		}

		addView(this.dots[index], dotParams);
	}

	public void setDotCount(int count) {
		// Old dots are removed before the array is replaced, so repeated calls do not stack rows.
		if (this.dots != null) {
			for (int i = 0; i < this.dots.length; ++i) {
				if (this.dots[i] != null)
					removeView(this.dots[i]);
			}
		}
		setOrientation(HORIZONTAL);
		this.dots = new ImageView[count];
		for (int i = 0; i < this.dots.length; ++i) {
			addDot(i);
		}
	}

	public void setSeletedPosition(int position) {
		if (this.dots == null)
			return;
		for (int i = 0; i < this.dots.length; ++i) {
			// A position outside 0..count-1 matches no index, so every dot gets the unselected
			// image.
			if (i == position) {
				this.dots[i].setImageResource(R.drawable.tuan_detail_lbt_on);
			} else {
				this.dots[i].setImageResource(R.drawable.tuan_detail_lbt);
			}
		}
	}
}
