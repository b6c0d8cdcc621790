/*
 * Handles the results of LearnedFragment's finished-course requests by writing straight into the
 * fragment's package-visible fields. On the first result it creates the course list and adapters.
 * It replaces or appends courses depending on the load type, then updates the refresh, load-more
 * and empty-tip state.
 */
package cn.welsadex.course.control.my.learning;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.my.coursepage.CourseListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.domain.entity.course.Course;

import java.util.ArrayList;
import java.util.List;

class LearnedRequestCallback implements ResultCallback {
    final LearnedFragment fragment;

    LearnedRequestCallback(LearnedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        // The tag is cast to Integer and compared by reference with LearnedFragment's constants. A
        // failed refresh only ends the refresh, load-more shows its inline failure, and a first
        // load shows the full load-failed view.
        Integer loadType = (Integer) tag;
        fragment.gridListView.stopRefresh();
        if (loadType == LearnedFragment.LOAD_MORE) {
            fragment.gridListView.showLoadMoreFailed();
        } else if (loadType == LearnedFragment.LOAD_FIRST) {
            fragment.showLoadFailed();
        }
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Object data, Object tag) {
        // Unchecked cast; the data is taken to be a list of courses.
        List<Course> result = (List<Course>) data;
        onCoursesLoaded(result, tag);
    }

    public void onCoursesLoaded(List<Course> newCourses, Object tag) {
        // A null result changes nothing, not even the refresh or load-more state.
        if (newCourses == null) {
            return;
        }
        Integer loadType = (Integer) tag;
        if (fragment.courses == null) {
            fragment.courses = new ArrayList<Course>();
        }
        if (fragment.courseAdapter == null) {
            fragment.courseAdapter = new CourseListAdapter(fragment.getActivity());
            fragment.gridAdapter = new GridListAdapter(fragment.gridListView, fragment.courseAdapter);
            fragment.gridListView.setAdapter(fragment.gridAdapter);
        }
        // First loads and refreshes replace the list; load-more appends to it.
        if (loadType == LearnedFragment.LOAD_FIRST || loadType == LearnedFragment.LOAD_REFRESH) {
            fragment.courses.clear();
            fragment.courseIds.clear();
        }
        // Skips courses whose title is already held. For example, a held A and B plus a page of B
        // and C adds only C.
        for (int i = 0; i < newCourses.size(); i++) {
            if (fragment.courseIds.contains(newCourses.get(i).getTitle())) {
                continue;
            }
            fragment.courseIds.add(newCourses.get(i).getTitle());
            fragment.courses.add(newCourses.get(i));
        }

        if (loadType == LearnedFragment.LOAD_MORE) {
            fragment.gridListView.stopLoadMore();
        } else if (loadType == LearnedFragment.LOAD_REFRESH) {
            fragment.gridListView.stopRefresh();
        }
        // a full page means there may be more to load
        fragment.gridListView.setPullLoadEnable(newCourses.size() == 20);
        fragment.updateCourses(fragment.courses);
        if (loadType == LearnedFragment.LOAD_FIRST) {
            // Only a first load needs to move from the loading view to the grid.
            fragment.showCourseList();
        }

        if (fragment.courses.isEmpty()) {
            fragment.showEmptyView();
        } else {
            fragment.hideEmptyView();
        }
    }
}
