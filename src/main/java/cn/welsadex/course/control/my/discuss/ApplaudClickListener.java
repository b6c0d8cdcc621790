/*
 * Forwards a tap on a row's surrounding area to that row's like toggle. Tapping the area therefore
 * runs the same like or unlike flow as tapping the toggle itself.
 */
package cn.welsadex.course.control.my.discuss;

import android.util.Log;
import android.view.View;
import android.widget.ToggleButton;

class ApplaudClickListener implements View.OnClickListener {

	final ToggleButton applaudToggle;
	final DiscussAdapter adapter;

	ApplaudClickListener(DiscussAdapter discussadapter, ToggleButton togglebutton) {
		adapter = discussadapter;
		applaudToggle = togglebutton;
	}

	@Override
	public void onClick(View view) {
		Log.d(DiscussAdapter.TAG, "onClickListener in applaud root view");
		applaudToggle.performClick();
	}
}
