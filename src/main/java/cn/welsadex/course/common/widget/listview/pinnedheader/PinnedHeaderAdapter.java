/*
 * Flattens sections into one list, where each section takes a header position followed by its
 * items. getCount, getSectionForPosition and getPositionInSection each walk the sections from the
 * first, so a lookup costs time in proportion to the section count. Items, ids, view types,
 * enabled state and views are all derived from those two lookups. Subclasses supply only the
 * section and item counts, the data and the views.
 */
package cn.welsadex.course.common.widget.listview.pinnedheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of sections: each section is one header row followed by its item rows. Subclasses give
 * the sections; the flat list positions are worked out here.
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {
    /**
     * ListView uses these type numbers to keep its recycled views apart, so each must stay below
     * getViewTypeCount.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The 1 is the header row, so a section with no items still takes one position.
            count += 1 + getCountForSection(section);
        }
        return count;
    }

    /**
     * The section that the flat position falls in.
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // With sections of 2 and 3 items, section 0 covers positions 0 to 2 and section 1
            // covers 3 to 6, for a count of 7.
            int end = start + 1 + getCountForSection(section);
            if (position < end) return section;
            start = end;
        }
        // A position past the end falls into the last section. With no sections this returns -1.
        return getSectionCount() - 1;
    }

    /**
     * The item's index in its section, or -1 for the section's header row.
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + 1 + getCountForSection(section);
            // In the example above, position 4 gives 4 - 3 - 1 = 0, the first item of section 1,
            // and position 3 gives -1, its header.
            if (position < end) return position - start - 1;
            start = end;
        }
        // A position past the end also yields -1 and is then treated as a header.
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSection(position) == -1;
    }

    @Override
    public Object getItem(int position) {
        int index = getPositionInSection(position);
        // A header has no item of its own, so it yields null here and id 0 below.
        return index == -1 ? null : getItem(getSectionForPosition(position), index);
    }

    @Override
    public long getItemId(int position) {
        int index = getPositionInSection(position);
        return index == -1 ? 0 : getItemId(getSectionForPosition(position), index);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers cannot be clicked or selected. Because areAllItemsEnabled returns false,
        // ListView asks this method for each position.
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call walks the sections twice, once for the section and once for the index.
        int section = getSectionForPosition(position);
        int index = getPositionInSection(position);
        if (index == -1) return getHeaderView(section, convertView, parent);
        return getItemView(section, index, convertView, parent);
    }
}
