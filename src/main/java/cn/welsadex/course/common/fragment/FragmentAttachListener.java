package cn.welsadex.course.common.fragment;

import android.support.v4.app.Fragment;

/**
 * The activity implements this, and every attaching BaseFragment notifies it.
 */
public interface FragmentAttachListener {

	/**
	 * A callback called when a fragment is attached to an activity. 
	 */
	void onFragmentAttached(Fragment fragment);

}
