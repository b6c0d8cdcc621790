/*
 * Retries a failed search: a click on the failure view shows the loading view and requests the
 * first page again for the activity's stored query.
 */
package cn.welsadex.course.control.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SearchOnlineCourseResultActivity activity;

    RetryClickListener(SearchOnlineCourseResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showLoadingView();
        activity.requestCourses(activity.query, SearchOnlineCourseResultActivity.TYPE_FIRST_PAGE);
    }
}
