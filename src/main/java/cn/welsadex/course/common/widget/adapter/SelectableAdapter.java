package cn.welsadex.course.common.widget.adapter;

import android.util.SparseBooleanArray;
import android.widget.BaseAdapter;

/**
 * Adapter whose items can be selected in an edit mode (multi-select with an action mode).
 * selectedItems holds the selected positions as keys. Every change of the selection is reported
 * to the OnSelectionChangedListener; the rows are not redrawn here (callers refresh the row or
 * call notifyDataSetChanged).
 */
public abstract class SelectableAdapter extends BaseAdapter {

    protected SparseBooleanArray selectedItems = new SparseBooleanArray();

    private boolean editMode;

    public ActionModeListener actionModeListener;

    private OnSelectionChangedListener selectionListener;

    public void setActionModeListener(ActionModeListener listener) {
        this.actionModeListener = listener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void enterEditMode() {
        editMode = true;
    }

    /**
     * Leaving edit mode drops the selection.
     */
    public void exitEditMode() {
        editMode = false;
        clearSelection();
    }

    public boolean isSelected(int position) {
        return selectedItems.get(position);
    }

    public void select(int position) {
        selectedItems.put(position, true);
        notifySelectionChanged();
    }

    public void toggleSelection(int position) {
        if (isSelected(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifySelectionChanged();
    }

    public void selectAll() {
        for (int i = 0; i < getCount(); i++) {
            selectedItems.put(i, true);
        }
        notifySelectionChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifySelectionChanged();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * An empty adapter is never all selected.
     */
    public boolean isAllSelected() {
        return getCount() > 0 && getSelectedCount() == getCount();
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(getSelectedCount());
        }
    }
}
