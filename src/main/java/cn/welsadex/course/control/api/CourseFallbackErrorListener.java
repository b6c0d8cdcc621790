/*
 * Volley error listener that, on a failed request, reads the same page of completed courses from
 * the local CourseDao. It delivers that page as a success when any rows come back; only an empty
 * or null result passes the original VolleyError to onFailure.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

class CourseFallbackErrorListener implements Response.ErrorListener {
	final CourseDetailService service;
	final CourseDao dao;
	final int nPage;
	final int nEachPageSize;
	final ResultCallback callback;
	final Object tag;

	CourseFallbackErrorListener(CourseDetailService service, CourseDao dao,
			int nPage, int nEachPageSize, ResultCallback callback, Object tag) {
		this.service = service;
		this.dao = dao;
		this.nPage = nPage;
		this.nEachPageSize = nEachPageSize;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// if error, fall back on local cached data first
		int start = BaseApi.startOf(nPage, nEachPageSize);
		int end = BaseApi.endOf(nPage, nEachPageSize);
		List courses = dao.queryCompletedCourses(start, end);
		// if we have data, dispatch data
		if (courses != null && courses.size() > 0) {
			callback.onSuccess(courses, tag);
		} else {
			// otherwise report the error
			callback.onFailure(error, tag);
		}
	}
}
