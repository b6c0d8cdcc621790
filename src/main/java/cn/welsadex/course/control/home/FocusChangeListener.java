/*
 * Redraws the category list when the ListView gains or loses focus, because the adapter shows the
 * selection background only while the list is focused.
 */
package cn.welsadex.course.control.home;

import android.view.View;

import cn.welsadex.course.utils.Logger;

class FocusChangeListener implements View.OnFocusChangeListener {

	final HomePageFragment fragment;
	
	FocusChangeListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Logger.log("HomePageFragment", " listview focus changed " + hasFocus);
		fragment.adapter.notifyDataSetChanged();
	}

}
