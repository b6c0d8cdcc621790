/*
 * Base for the app's support fragments. It adds a find tag read from the fragment arguments, a
 * viewCreated flag, hooks for child attachment and key handling, and per-page analytics. On attach
 * it reads the tag and notifies a hosting activity that implements FragmentAttachListener.
 * onResume and onPause open and close an analytics page named by getPageName. The tag must be
 * stored with putFindTag into the arguments Bundle before attachment, because onAttach is the only
 * place it is read.
 */
package cn.welsadex.course.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.common.analytics.AnalyticsHelper;

public abstract class BaseFragment extends VisibilityFragment {
	private static final String KEY_FIND_TAG = "key_find_tag";

	/**
	 * True between onCreateView and onDestroyView, so subclasses can tell whether the view
	 * hierarchy exists, for example when visibility hooks fire.
	 */
	protected boolean viewCreated;

	private String findTag;

	private void onControlsShown() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			findTag = bundle.getString(KEY_FIND_TAG);
		}
	}

	public String getFindTag() {
		return findTag;
	}

	/**
	 * Empty hook for subclasses to override.
	 */
	public void onChildAttached(Fragment childFragment) {
	}

	/**
	 * The default returns false, meaning the key was not consumed.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		onControlsShown();
		// A hosting activity that implements FragmentAttachListener hears about every BaseFragment
		// attached to it.
		if (activity instanceof FragmentAttachListener) {
			((FragmentAttachListener) activity).onFragmentAttached(this);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewCreated = true;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Returning null from getPageName keeps a fragment out of page analytics; onResume applies
		// the same check, so start and end stay paired.
		if (getPageName() != null) {
			Log.d("BaseFragment", "onPause: " + getPageName());
			AnalyticsHelper.onPageEnd(getPageName());				
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getPageName() != null) {
			Log.d("BaseFragment", "onResume: " + getPageName());
			AnalyticsHelper.onPageStart(getPageName());		
		}
	}

	public abstract String getPageName();

	public void putFindTag(Bundle bundle, String tag) {
		if (bundle != null) {
			bundle.putString(KEY_FIND_TAG, tag);
		}
	}
}
