package cn.welsadex.course.common.widget.gridview;

import android.content.Context;
import android.view.View;

/**
 * Empty cell after a header in its row. It takes the header's height, because the grid places the
 * next row under the last cell of a row.
 */
class HeaderPlaceholder extends View {
    final View headerRow;

    HeaderPlaceholder(Context context, View headerRow) {
        super(context);
        this.headerRow = headerRow;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerRow.getMeasuredHeight());
    }
}
