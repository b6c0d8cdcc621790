/*
 * Handles a click on a category row by showing that position's child page, marking the row as
 * chosen and redrawing the list.
 */
package cn.welsadex.course.control.home;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.utils.Logger;

class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final HomePageFragment fragment;
	
	CategoryItemClickListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.log("HomePageFragment", " listview onItem click ");
		// The position includes the header row, which matches the keys showFragment uses.
		fragment.showFragment(position);
		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetChanged();
	}

}
