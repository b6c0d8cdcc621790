package cn.welsadex.course.common.widget.gridview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a header in the first cell of its row and measures it over the grid's whole inner width
 * instead of one column.
 */
class HeaderRowLayout extends FrameLayout {
    final GridViewWithHeaderAndFooter grid;

    HeaderRowLayout(GridViewWithHeaderAndFooter grid, View header) {
        super(grid.getContext());
        this.grid = grid;
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        addView(header);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
