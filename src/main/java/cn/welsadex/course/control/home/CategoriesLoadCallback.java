/*
 * Receives the result of the category request made by HomePageFragment. On success it stores the
 * list, passes it to the adapter, shows the list and opens the page at position 0. On failure it
 * shows the error view.
 */
package cn.welsadex.course.control.home;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.category.Category;

class CategoriesLoadCallback implements ResultCallback<Category> {
	
	final HomePageFragment fragment;
	
	CategoriesLoadCallback(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Category entity, Object data) {
		fragment.categories = entity.getCategories();
		fragment.adapter.setCategories(fragment.categories);
		fragment.adapter.notifyDataSetChanged();
		fragment.showListView();
		// Position 0 is the header row, so the first page shown loads the root category and the
		// header is marked as the chosen row.
		fragment.showFragment(0);
		fragment.adapter.setSelectedPosition(0);
	}

	@Override
	public void onFailure(Exception e, Object data) {
		e.printStackTrace();
		fragment.showErrorView();
	}
}
