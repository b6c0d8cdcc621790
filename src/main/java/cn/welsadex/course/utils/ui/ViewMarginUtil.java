package cn.welsadex.course.utils.ui;

import android.view.View;
import android.view.ViewGroup;

public class ViewMarginUtil {

    /**
     * Sets the four margins in pixels. Views whose layout params carry no margins are left as
     * they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
