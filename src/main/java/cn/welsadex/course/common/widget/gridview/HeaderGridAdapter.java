/*
 * Places header cells before the wrapped adapter's items in the grid's positions. For each header,
 * one cell holds its HeaderRowLayout, followed by columns-1 HeaderPlaceholder cells. Every
 * position method gets the header cell count from the grid, then either answers for a header cell
 * or delegates with the position minus that count.
 */
package cn.welsadex.course.common.widget.gridview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.HashMap;

/**
 * Puts the grid's header rows before the wrapped adapter's items. Header cells are never recycled;
 * the grid's observers are also registered on the wrapped adapter, so its notifyDataSetChanged
 * reaches the grid.
 */
class HeaderGridAdapter extends BaseAdapter {
    final GridViewWithHeaderAndFooter grid;
    final ListAdapter adapter;
    /**
     * Wraps each header view in exactly one HeaderRowLayout, reused on every getView call for that
     * header.
     */
    private final HashMap<View, HeaderRowLayout> headerRows = new HashMap<View, HeaderRowLayout>();

    HeaderGridAdapter(GridViewWithHeaderAndFooter grid, ListAdapter adapter) {
        this.grid = grid;
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // For example, 2 headers in 3 columns with 10 items give 6 + 10 = 16 positions.
        return grid.getHeaderCellCount() + adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        int headerCells = grid.getHeaderCellCount();
        return position < headerCells ? null : adapter.getItem(position - headerCells);
    }

    @Override
    public long getItemId(int position) {
        int headerCells = grid.getHeaderCellCount();
        // Header cells report the id -1.
        return position < headerCells ? -1 : adapter.getItemId(position - headerCells);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Any header makes this false, because the placeholder cells after each header are
        // disabled.
        return grid.getHeaderViewCount() == 0 && adapter.areAllItemsEnabled();
    }

    /**
     * A header can be selected through its first cell; the empty cells after it cannot.
     */
    @Override
    public boolean isEnabled(int position) {
        int headerCells = grid.getHeaderCellCount();
        if (position < headerCells) {
            // With 3 columns, positions 0 and 3 are the first cells of header rows, and 1, 2, 4
            // and 5 are placeholders.
            return position % grid.getColumnCount() == 0;
        }
        return adapter.isEnabled(position - headerCells);
    }

    @Override
    public int getViewTypeCount() {
        // Header cells use ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which lies outside the counted types,
        // so no extra type is added.
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCells = grid.getHeaderCellCount();
        if (position < headerCells) {
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }
        return adapter.getItemViewType(position - headerCells);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int headerCells = grid.getHeaderCellCount();
        if (position >= headerCells) {
            return adapter.getView(position - headerCells, convertView, parent);
        }
        // position / columns picks the header; for example, position 4 in 3 columns is header 1.
        View header = grid.headerViews.get(position / grid.getColumnCount());
        HeaderRowLayout row = headerRows.get(header);
        if (row == null) {
            row = new HeaderRowLayout(grid, header);
            headerRows.put(header, row);
        }
        // Only the first cell returns the cached row. convertView is ignored for header cells, so
        // a new placeholder is built on every call.
        if (position % grid.getColumnCount() == 0) {
            return row;
        }
        return new HeaderPlaceholder(grid.getContext(), row);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // This is paired with unregisterDataSetObserver below, so the wrapped adapter drops the
        // grid's observer when this adapter is unregistered.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        adapter.unregisterDataSetObserver(observer);
    }
}
