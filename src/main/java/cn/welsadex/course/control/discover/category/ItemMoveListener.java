/*
 * Applies a drag-and-drop move to the category list and saves the new order through
 * CategorySortManager so a later load can restore it.
 */
package cn.welsadex.course.control.discover.category;

import cn.welsadex.course.common.widget.listview.dragsortlistview.ItemDropListener;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

class ItemMoveListener implements ItemDropListener {
    final CategoryFragment fragment;

    ItemMoveListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrop(int from, int to) {
        // Dropping an item where it started changes nothing and skips the save.
        if (from != to) {
            CategoryEntity item = (CategoryEntity) fragment.adapter.getItem(from);
            // The item is removed first, so to indexes the shortened list: moving from 0 to 2 in
            // [A,B,C] gives [B,C] and then [B,C,A].
            fragment.adapter.removeItem(item);
            fragment.adapter.insertItem(to, item);
            fragment.adapter.notifyDataSetChanged();

            CategorySortManager.getInstance().saveSortIds(fragment.getActivity(), fragment.adapter.getItems());
        }
    }
}
