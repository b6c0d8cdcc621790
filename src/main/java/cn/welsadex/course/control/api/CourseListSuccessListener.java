package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONObject;

/**
 * Parses the course list, delivers it, then saves it locally.
 */
class CourseListSuccessListener implements Response.Listener {
	final CourseDetailService service;
	final ResultCallback callback;
	final CourseDao dao;
	final Object tag;
	final Response.ErrorListener listener;

	CourseListSuccessListener(CourseDetailService service,
			ResultCallback callback, CourseDao dao, Object tag,
			Response.ErrorListener listener) {
		this.service = service;
		this.callback = callback;
		this.dao = dao;
		this.tag = tag;
		this.listener = listener;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	
	public void handleResponse(JSONObject jsonObject) {
		// Without a callback nothing is parsed or saved.
		if (callback != null) {
			try {
				List courseList = dao.parseMyCourses(jsonObject);
				callback.onSuccess(courseList, tag);
				// Saving runs after onSuccess. If it throws, the error listener is not called,
				// since the callback has already seen a success.
				try {
					dao.insertOrReplaceInTx(courseList);
				} catch (Exception ignored) {
				}
			} catch (Exception e) {
				// An exception before delivery is wrapped and handed to the error listener.
				listener.onErrorResponse(new VolleyError(e));
			}
		}
	}
}
