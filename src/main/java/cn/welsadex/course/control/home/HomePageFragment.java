/*
 * Hosts a category list on the left and one CourseGridFragment per category in a child container,
 * keyed by list position. onCreateView wires up the list and its listeners and requests categories
 * when none are held; CategoriesLoadCallback stores them and opens position 0. A row click calls
 * showFragment, which hides every child page, shows or creates the one for that position and
 * records currentPosition. Key handling passes D-pad presses to the current grid and sends focus
 * back to the list at the grid's edges. The view switches among loading, error and list states.
 */
package cn.welsadex.course.control.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.CourseApi2;
import cn.welsadex.course.control.discover.courses.CourseGridFragment;
import cn.welsadex.course.domain.entity.category.CategoryEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一个父fragment, 盛放一个左侧的列表, 用于选择课程的分类, 提供左右导航
 * 右侧放置一个fragment, 用于单独显示课程
 * 
 */
@SuppressLint("UseSparseArrays")
public class HomePageFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.layout_home_page_new, container, false);
		childFragmentManager = getChildFragmentManager();
		listView = (ListView) v.findViewById(R.id.category_container);

		loadingView = v.findViewById(R.id.loading_indictor);
		errorView = v.findViewById(R.id.page_error_container);
		adapter = new CategoryAdapter(getActivity(), listView);

		// categories is a field that outlives the view, so a rebuilt view skips the loading
		// indicator and reuses the loaded list.
		if (categories != null && categories.size() != 0) {
			loadingView.setVisibility(View.GONE);
			adapter.setCategories(categories);
		}

		listView.setAdapter(adapter);
		errorView.findViewById(R.id.error_reload_btn).setOnClickListener(new RetryClickListener(this));

		listView.setOnItemSelectedListener(new CategorySelectedListener(this));
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		listView.setOnFocusChangeListener(new FocusChangeListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		
		loadCategoriesIfNeeded();
		showListIfLoaded();
		refreshAdapter();
		
		// Restores the chosen row after the view is recreated; currentPosition stays -1 until the
		// first showFragment call.
		if (currentPosition >= 0) {
			adapter.setSelectedPosition(currentPosition);
			adapter.notifyDataSetChanged();
		}

		viewCreated = true;
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
	}

	@Override
	public String getPageName() {
		return "HomePageFragment";
	}

	@Override
	public void onChildAttached(Fragment fragment) {
		if (fragment != null) {
			if (fragments == null) {
				fragments = new HashMap<Integer, Fragment>();
			}

			if (fragment instanceof CourseGridFragment) {
				final CourseGridFragment grid = (CourseGridFragment) fragment;
				// Each grid's find tag is the string form of its list position, as set in
				// createFragment. Parsing it re-keys a reattached child under the same position,
				// and a non-numeric tag would throw NumberFormatException.
				Integer position = Integer.valueOf(grid.getFindTag());
				fragments.put(position, fragment);
			}
		}
	}
	
	public boolean onControlsShown() {

		if (fragments != null) {
			// Returns false when no page is shown yet (key -1 finds nothing) or when the page is
			// not a grid; otherwise returns whether the grid took focus.
			if (!(fragments.get(Integer.valueOf(currentPosition)) instanceof CourseGridFragment)) {
				return false;
			}

			return ((CourseGridFragment) fragments.get(Integer.valueOf(currentPosition))).requestGridFocus();
		}

		return false;
	}

	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		Logger.log("HomePageFragment", " onKeyDown ");
		if (fragments != null) {
			if (currentPosition >= 0) {

				// Only key-down events on a shown grid page are handled; anything else returns
				// false so the caller can process the key.
				if (!(fragments.get(currentPosition) instanceof CourseGridFragment)) {
					return false;
				}

				final CourseGridFragment fragment = (CourseGridFragment) fragments.get(currentPosition);
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// The grid's cover flow gets the first claim on the key while its controls are
					// shown.
					if (fragment.onControlsShown() && fragment.onCoverFlowKey(keyCode, event)) {
						Logger.log("HomePageFragment", " is coverFlow handled");
						return true;
					}

					if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
						// LEFT at the grid's left edge sends focus back to the category list.
						if (fragment.isLeftEdge()) {
							if (listView != null) {
								listView.requestFocus();
								return true;
							}
						}
					}
					else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
						// RIGHT from the last focused item sends focus back to the list. At the
						// right edge the key is consumed so focus stays in the grid.
						if (fragment.isLastItemFocused() && listView != null) {
							listView.requestFocus();
							return true;
						}

						if (fragment.isRightEdge()) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	void showFragment(int position) {
		// Showing the same position again does nothing, so repeated clicks don't rebuild the
		// transaction.
		if (currentPosition != position && fragments != null) {
			final FragmentTransaction trans = childFragmentManager.beginTransaction();
			hideAllFragments(trans);
			
			trans.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

			// Pages are created only when first needed and kept in the map, so going back to a
			// category reuses its grid.
			if (fragments.get(position) == null) {
				fragments.put(position, createFragment(position));
				trans.add(R.id.fragment_container, fragments.get(position));
			}
			else {
				trans.show(fragments.get(position));
			}

			// commitAllowingStateLoss lets the switch go through even after the state is saved;
			// the switch may then be lost if the state is restored.
			trans.commitAllowingStateLoss();
			currentPosition = position;
		}
	}

	private void hideAllFragments(final FragmentTransaction trans) {
		if (fragments != null) {
			final Set<Map.Entry<Integer, Fragment>> entrySet = fragments.entrySet();
			for (Map.Entry<Integer, Fragment> entry : entrySet) {
				trans.hide(entry.getValue());
			}
		}
	}

	private BaseFragment createFragment(int position) {
		BaseFragment fragment = null;

		// Position 0 is the header and loads the root category; position n uses categories index
		// n-1. The position string becomes the grid's find tag, which onChildAttached parses back.
		if (position == 0) {
			final String id = getCategoryId();
			fragment = CourseGridFragment.newInstance(id, String.valueOf(position));
		}
		else {
			final CategoryEntity category = (CategoryEntity) categories.get(position - 1);
			fragment = CourseGridFragment.newInstance(category.getId(), String.valueOf(position));
		}

		return fragment;
	}

	private String getCategoryId() {
		return BaseApi.ROOT_CATEGORY_ID;
	}
	
	private void loadCategoriesIfNeeded() {
		if (categories == null) {
			loadCategories();
		}
	}

	/**
	 * The request is asynchronous and its result arrives in CategoriesLoadCallback;
	 * RetryClickListener calls this method again after a failure.
	 */
	final void loadCategories() {
		CourseApi2.getInstance().getSubcategories(AppUtils.getClientId(getActivity()), new CategoriesLoadCallback(this), PAGE_TAG_NAME);
	}
	
	private void showListIfLoaded() {
		if (categories != null) {
			showListView();
		}
	}
	
	private void refreshAdapter() {
		if (categories != null) {
			adapter.setCategories(categories);
			adapter.notifyDataSetChanged();
		}
	}
	
	final void showErrorView() {
		loadingView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		// Focus goes to the reload button so a D-pad user can retry right away.
		errorView.findViewById(R.id.error_reload_btn).requestFocus();
	}

	final void showListView() {
		loadingView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	final void showLoadingView() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);
	}

	private static final String PAGE_TAG_NAME = "HomePageFragment";

	private ListView listView;
	private FragmentManager childFragmentManager;
	/**
	 * Child pages by list position, where 0 is the root-category page.
	 */
	private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	/**
	 * -1 means no page has been shown yet.
	 */
	private int currentPosition = -1;
	private View errorView;
	private View loadingView;
	/**
	 * Null until loaded; it is kept across view recreation.
	 */
	public List categories;
	CategoryAdapter adapter;

}
