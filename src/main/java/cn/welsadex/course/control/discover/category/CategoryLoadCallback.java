/*
 * Applies the top-level category result to CategoryFragment: it stores the list, reorders it by
 * the saved order, refreshes the adapter and shows the list. On failure it shows the empty view
 * instead.
 */
package cn.welsadex.course.control.discover.category;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.category.Category;

class CategoryLoadCallback implements ResultCallback {
    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(Category result, Object params) {
        //获取数据成功
        fragment.categories = result.getCategories();
        //对获取的分类进行排序
        fragment.categories = CategorySortManager.getInstance().applySavedOrder(fragment.getActivity(), fragment.categories);
        // The adapter receives this same list object, so later drag moves also change
        // fragment.categories.
        fragment.adapter.setItems(fragment.categories);
        fragment.adapter.notifyDataSetChanged();

        fragment.showList();
    }

    @Override
    public void onFailure(Exception e, Object params) {
        e.printStackTrace();
        fragment.showEmpty();
    }

    @Override
    public void onSuccess(Object result, Object params) {
        onSuccess((Category) result, params);
    }
}
