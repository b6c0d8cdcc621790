package cn.welsadex.course.common.widget.listview.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import cn.welsadex.course.R;

/**
 * Turns an adapter of cells into rows of the GridListView: row r holds cells r * columns to
 * r * columns + columns - 1. The cells bring their own click listeners, so rows are not
 * selectable.
 */
public class GridListAdapter extends BaseAdapter {
    private final GridListView listView;
    private final ListAdapter cellAdapter;
    private int rowLayoutId = R.layout.layout_grid_list_row;
    private int rowId = R.id.layout_grid_row;

    public GridListAdapter(GridListView listView, ListAdapter cellAdapter) {
        this.listView = listView;
        this.cellAdapter = cellAdapter;
        cellAdapter.registerDataSetObserver(new GridDataObserver(this));
    }

    /**
     * layoutId is inflated for each row; the cells go into its LinearLayout rowId (which may be
     * the layout's root).
     */
    public void setItemLayout(int layoutId, int rowId) {
        this.rowLayoutId = layoutId;
        this.rowId = rowId;
    }

    @Override
    public int getCount() {
        int columns = listView.getColumns();
        return (cellAdapter.getCount() + columns - 1) / columns;
    }

    @Override
    public Object getItem(int position) {
        return cellAdapter.getItem(position * listView.getColumns());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Cells are recycled in place: the view in slot c is handed back to the cell adapter for the
     * cell now in that slot. Slots past the last cell keep their place but are hidden.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(rowLayoutId, parent, false);
        }
        ViewGroup row = (ViewGroup) convertView.findViewById(rowId);
        int columns = listView.getColumns();
        row.setPadding(listView.getRowPaddingLeft(), row.getPaddingTop(), 0, row.getPaddingBottom());
        while (row.getChildCount() > columns) row.removeViewAt(row.getChildCount() - 1);

        for (int column = 0; column < columns; column++) {
            int cell = position * columns + column;
            View old = column < row.getChildCount() ? row.getChildAt(column) : null;
            if (cell >= cellAdapter.getCount()) {
                if (old != null) old.setVisibility(View.INVISIBLE);
                continue;
            }
            View cellView = cellAdapter.getView(cell, old, row);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    listView.getItemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = column == 0 ? 0 : listView.getInnerMargin();
            if (cellView != old) {
                if (old != null) row.removeViewAt(column);
                row.addView(cellView, column, params);
            } else {
                cellView.setLayoutParams(params);
            }
            cellView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
