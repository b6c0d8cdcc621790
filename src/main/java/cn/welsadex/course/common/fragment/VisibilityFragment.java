/*
 * Turns the support library's setUserVisibleHint calls into onVisible and onInvisible hooks and
 * keeps the visibleToUser flag in step with getUserVisibleHint.
 */
package cn.welsadex.course.common.fragment;

import android.support.v4.app.Fragment;

public abstract class VisibilityFragment extends Fragment {

	protected boolean visibleToUser;

	public void onVisible() {
	}

	public void onInvisible() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visibleToUser = true;
			onVisible();
		} else {
			visibleToUser = false;
			onInvisible();
		}
	}
}
