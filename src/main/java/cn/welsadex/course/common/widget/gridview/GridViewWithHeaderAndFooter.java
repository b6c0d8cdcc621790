package cn.welsadex.course.common.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with header views above its items. Each header takes a whole row: the header in the
 * first cell, stretched over the grid's width, then empty cells of its height. So the grid's
 * positions count numColumns cells per header before the adapter's items; getGridItem maps them
 * back.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    final ArrayList<View> headerViews = new ArrayList<View>();
    private HeaderGridAdapter headerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public boolean removeHeaderView(View view) {
        boolean removed = headerViews.remove(view);
        if (removed && headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
        return removed;
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        headerAdapter = adapter == null ? null : new HeaderGridAdapter(this, adapter);
        super.setAdapter(headerAdapter);
    }

    public GridItem getGridItem(int position) {
        int columns = getColumnCount();
        int headerCells = getHeaderCellCount();
        GridItem item = new GridItem();
        if (position < headerCells) {
            item.type = GridItem.TYPE_HEADER;
            item.index = position / columns;
            item.column = position % columns;
        } else {
            item.type = GridItem.TYPE_ITEM;
            item.index = position - headerCells;
            item.column = item.index % columns;
        }
        return item;
    }

    /**
     * numColumns is AUTO_FIT until the first layout when the XML does not fix it.
     */
    int getColumnCount() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    int getHeaderCellCount() {
        return headerViews.size() * getColumnCount();
    }
}
