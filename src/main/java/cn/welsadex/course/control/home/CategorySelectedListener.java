/*
 * Redraws the category list whenever the ListView's selected row changes, so the adapter moves the
 * focus background to the newly selected row.
 */
package cn.welsadex.course.control.home;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.utils.Logger;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

	final HomePageFragment fragment;
	
	CategorySelectedListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Logger.log("HomePageFragment", " listview item seletected changed " + position);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Logger.log("HomePageFragment", " listview nothing selected ");
		// Losing the selection also needs a redraw so the old row drops its background.
		fragment.adapter.notifyDataSetChanged();
	}

}
