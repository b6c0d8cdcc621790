package cn.welsadex.course.utils.ui;

import android.view.View;
import android.view.ViewGroup;

public class ViewMarginUtil {

	/**
	 * Sets the four margins in pixels, in the order left, top, right, bottom. A view whose layout
	 * params carry no margins is left as it is.
	 */
	public static void setMargins(View view, int left, int top, int right, int bottom) {
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			params.setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}
}
