/*
 * Handles a click on any row, header included, by showing that position's child page, marking the
 * row as chosen and redrawing the list so its text color updates.
 */
package cn.welsadex.course.control.home;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final HomePageFragment fragment;
	
	ListItemClickListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.showFragment(position);
		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetChanged();
	}
}
