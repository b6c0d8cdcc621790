/*
 * Receives a page of courses from a ResultCallback request and merges it into the course list and
 * grid adapters held on LearningFragment. onSuccess casts the result to a List and hands it to
 * onCoursesLoaded, and onFailure resets the list view's loading state. The Integer loading type
 * picks the behaviour: first load and refresh replace the list, load-more appends to it.
 */
package cn.welsadex.course.control.my.learning;

import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.my.coursepage.CourseListAdapter;
import cn.welsadex.course.domain.entity.course.Course;

import java.util.ArrayList;
import java.util.List;

class CourseListCallback implements ResultCallback {

	final LearningFragment fragment;

	CourseListCallback(LearningFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A null list is ignored. The list, adapter and grid adapter are created lazily on the first
	 * non-null result and are reused after that.
	 */
	public void onCoursesLoaded(List courseList, Object loadingType) {
		boolean loadAll = false;
		if (courseList != null) {
			Integer loadingAction = (Integer)loadingType;
			if (fragment.courses == null) {
				fragment.courses = new ArrayList();
			}
			if (fragment.courseAdapter == null) {
				fragment.courseAdapter = new CourseListAdapter(fragment.getActivity());
				fragment.gridAdapter = new GridListAdapter(fragment.gridListView,
						fragment.courseAdapter);
				fragment.gridListView.setAdapter(fragment.gridAdapter);
			}
			// First load and refresh start from empty, so only load-more results add to what is
			// already shown.
			if (loadingAction == LearningFragment.LOAD_FIRST || loadingAction == LearningFragment.LOAD_REFRESH) {
				fragment.courses.clear();
				fragment.courseIds.clear();
			}

			for (int i = 0; i < courseList.size(); i++) {
				// Courses are de-duplicated by title through courseIds. If a page holds two
				// courses with the same title, only the first is added.
				if (!fragment.courseIds.contains(((Course)courseList.get(i)).getTitle())) {
					fragment.courseIds.add(((Course)courseList.get(i)).getTitle());
					fragment.courses.add((Course) courseList.get(i));
				}
			}

			if (loadingAction == LearningFragment.LOAD_MORE) {
				fragment.gridListView.stopLoadMore();
			} else if (loadingAction == LearningFragment.LOAD_REFRESH) {
				fragment.gridListView.stopRefresh();
			}
			// a full page means more courses may follow
			if (courseList.size() == 20) {
				loadAll = true;
			}

			// A page of fewer than 20 items turns off pull-to-load-more. For example, 7 results
			// mean there is nothing left to fetch.
			fragment.gridListView.setPullLoadEnable(loadAll);
			fragment.updateCourses(fragment.courses);

			if (loadingAction == LearningFragment.LOAD_FIRST) {
				fragment.showCourseList();
			}
			// This runs after every successful result, so a refresh that returns nothing switches
			// the view to the empty state.
			if (fragment.courses.isEmpty()){
				fragment.showEmptyView();
			} else {
				fragment.hideEmptyView();
			}
		}
	}


	@Override
	public void onFailure(Exception exception, Object loadingType) {
		Integer loadingAction = (Integer) loadingType;
		// Refresh is stopped whatever the loading type. A failed first load shows the failure
		// view, while a failed load-more only marks the footer as failed.
		fragment.gridListView.stopRefresh();
		if (loadingAction == LearningFragment.LOAD_MORE) {
			fragment.gridListView.loadMoreFailed();
		} else if (loadingAction == LearningFragment.LOAD_FIRST) {
			fragment.showLoadFailed();
		}
		exception.printStackTrace();
	}

	@Override
	public void onSuccess(Object entity, Object loadingType) {
		onCoursesLoaded((List)entity, loadingType);
	}



}
