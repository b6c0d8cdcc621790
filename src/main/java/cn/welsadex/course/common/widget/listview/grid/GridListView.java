package cn.welsadex.course.common.widget.listview.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;

/**
 * XListView whose rows hold as many cells of itemWidth as fit across it (at least one). Cells
 * are innerMargin apart; the row keeps rowItemMarginLeft/Right free at its ends and centres the
 * cells in the rest. All sizes are pixels.
 */
public class GridListView extends XListView {
    private float itemWidth;
    private float innerMargin;
    private float rowItemMarginLeft;
    private float rowItemMarginRight;
    private int columns = 1;

    public GridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
        updateColumns();
    }

    public void setInnerMargin(float innerMargin) {
        this.innerMargin = innerMargin;
        updateColumns();
    }

    public void setRowItemMarginLeft(float margin) {
        this.rowItemMarginLeft = margin;
        updateColumns();
    }

    public void setRowItemMarginRight(float margin) {
        this.rowItemMarginRight = margin;
        updateColumns();
    }

    public void loadMoreFailed() {
        showLoadMoreFailed();
    }

    public void stopLoadMoreWithError() {
        showLoadMoreFailed();
    }

    int getColumns() {
        return columns;
    }

    int getItemWidth() {
        return (int) itemWidth;
    }

    int getInnerMargin() {
        return (int) innerMargin;
    }

    /**
     * Left padding of a row: the left margin plus half the width the cells leave over.
     */
    int getRowPaddingLeft() {
        float spare = getRowWidth() - columns * itemWidth - (columns - 1) * innerMargin;
        return (int) (rowItemMarginLeft + Math.max(spare, 0) / 2);
    }

    private float getRowWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - rowItemMarginLeft - rowItemMarginRight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateColumns();
    }

    /**
     * A new column count changes the row count, so the adapter is told at once.
     */
    private void updateColumns() {
        int fit = 1;
        if (itemWidth > 0 && getWidth() > 0) {
            fit = Math.max(1, (int) ((getRowWidth() + innerMargin) / (itemWidth + innerMargin)));
        }
        if (fit == columns) return;
        columns = fit;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (adapter instanceof BaseAdapter) ((BaseAdapter) adapter).notifyDataSetChanged();
    }
}
