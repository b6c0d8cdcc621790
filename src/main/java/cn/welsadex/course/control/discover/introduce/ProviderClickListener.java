/*
 * Opens ProviderDetailActivity on a provider tap, passing the provider of the fragment's current
 * detail as the "provider" extra.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Intent;
import android.view.View;

class ProviderClickListener implements View.OnClickListener {

	final CourseDetailFragment fragment;

	ProviderClickListener(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ProviderDetailActivity.class);
		// Reads the detail held at tap time, so the provider is the one last bound.
		intent.putExtra("provider", fragment.detail.getProvider());
		fragment.getActivity().startActivity(intent);
	}

}
