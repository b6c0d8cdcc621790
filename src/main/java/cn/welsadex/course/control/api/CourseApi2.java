/*
 * Builds GET requests under the category endpoint for course searches, free courses, advs and
 * subcategories, and sends them through VolleyHelper.getJson. Each method assembles a URL from
 * ApiUrls.getCategoryUrl() plus a query map. It then pairs one listener that parses the JSON reply
 * with one error listener, both holding the caller's callback and tag. The tag also goes to
 * VolleyHelper, and the caller gets it back in onSuccess or onFailure. A shared instance comes
 * from getInstance, although the constructor is public as well.
 */
package cn.welsadex.course.control.api;

import android.net.Uri;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CourseApi2 extends BaseApi {
	private static CourseApi2 instance;

	/**
	 * Creates the shared instance lazily with a double check. The outer test skips locking once
	 * the instance exists, and the inner test stops two threads that both saw null from each
	 * building one.
	 */
	public static CourseApi2 getInstance() {
		if (instance == null) {
			synchronized (CourseDetailService.class) {
				if (instance == null) {
					instance = new CourseApi2();
				}
			}
		}
		return instance;
	}

	static final String TAG = CourseApi2.class.getSimpleName();

	public CourseApi2() {
	}

	/**
	 * The path is the category URL, then categoryId, then "courses". categoryId is appended as
	 * already encoded, so it must be URL-safe. "start" gets start and "end" gets pageSize exactly
	 * as given: start 20 with pageSize 10 sends start=20 and end=10.
	 */
	public void searchCourses(String categoryId, CourseSortOrder sortOrder, String key, int start, int pageSize,
			ResultCallback callback, Object tag) {
		String url = Uri.parse(ApiUrls.getCategoryUrl()).buildUpon().appendEncodedPath(categoryId)
				.appendEncodedPath("courses").toString();

		Map<String, String> params = new HashMap<String, String>();
		params.put("start", String.valueOf(start));
		params.put("end", String.valueOf(pageSize));
		params.put("version", Integer.toString(2));
		params.put("platform", "1");
		// sortOrder must not be null, because switching on a null enum throws
		// NullPointerException. Only RATE, ENROLL_NUM and PRICE add a "sort" parameter; any other
		// order leaves it out.
		switch (sortOrder) {
			case RATE:
				params.put("sort", "rate");
		break;
			case ENROLL_NUM:
				params.put("sort", "enrollNum");
		break;
			case PRICE:
				params.put("sort", "price");
		break;
	    default:
		break;
		}
		// The key goes out under the parameter name held in channelKey, and only when it is
		// non-null.
		if (key != null) {
			params.put(channelKey, key);
		}
		// CourseListCallback turns the reply into a course list, and CourseErrorListener reports
		// network errors.
		Response.Listener requestListener = new CourseListCallback(this, callback, tag);
		VolleyHelper.getJson(buildUrl(url, params), (JSONObject) null, requestListener,
				new CourseErrorListener(this, callback, tag), tag);
	}

	/**
	 * Uses the same path as searchCourses but adds freeCourse=1 and no sort. page is sent as
	 * "start" unchanged, so page 2 sends start=2; it is not multiplied by pageSize.
	 */
	public void getFreeCourses(String categoryId, String key, int page, int pageSize,
			ResultCallback callback, Object tag) {
		String url = Uri.parse(ApiUrls.getCategoryUrl()).buildUpon().appendEncodedPath(categoryId)
				.appendEncodedPath("courses").toString();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("start", Integer.toString(page));
		params.put("end", Integer.toString(pageSize));
		params.put("version", Integer.toString(2));
		params.put("platform", "1");
		params.put("freeCourse", "1");
		if (key != null) {
			params.put(channelKey, key);
		}
		Response.Listener requestListener = new FreeCoursesCallback(this, callback, tag);
		VolleyHelper.getJson(buildUrl(url, params), (JSONObject) null, requestListener,
				new FreeCoursesErrorListener(this, callback, tag), tag);
	}

	/**
	 * Asks for the category's advs, always with version 2. auth goes out as "userId", sudo as
	 * "token" and param under channelKey, each only when non-null.
	 */
	public void getAdvs(String auth, String sudo, String categoryId, String param, ResultCallback callback, Object tag) {
		String url = Uri.parse(ApiUrls.getCategoryUrl()).buildUpon().appendEncodedPath(categoryId).appendEncodedPath("advs")
				.toString();

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", Integer.toString(2));
		if (auth != null) {
			params.put("userId", auth);
		}
		if (sudo != null) {
			params.put("token", sudo);
		}
		if (param != null) {
			params.put(channelKey, param);
		}

		Response.Listener requestListener = new AdvsCallback(this, callback, tag);
		VolleyHelper.getJson(buildUrl(url, params), (JSONObject) null, requestListener,
				new AdvsErrorListener(this, callback, tag), tag);
	}

	/**
	 * Unlike the other methods, the path uses pathOne instead of categoryId. categoryId travels as
	 * a query parameter under channelKey, and only when it is non-null.
	 */
	public void getSubcategories(String categoryId, ResultCallback callback, Object tag) {
		String url = ApiUrls.getCategoryUrl() + pathOne + "/subcategories";
		Map<String, String> param = new HashMap<String, String>();
		if (categoryId != null) {
			param.put(channelKey, categoryId);
		}

		Response.Listener requestListener = new CategoryCallback(this, callback, tag);
		VolleyHelper.getJson(buildUrl(url, param), (JSONObject) null, requestListener,
				new CategoryErrorListener(this, callback, tag), tag);
	}

	/**
	 * categoryId goes in the path and no query map is built. buildUrl is skipped, and the URL
	 * reaches VolleyHelper exactly as assembled here.
	 */
	public void getSubcategoriesOf(String categoryId, ResultCallback callback, Object tag) {
		String url = Uri.parse(ApiUrls.getCategoryUrl()).buildUpon().appendEncodedPath(categoryId)
				.appendEncodedPath("subcategories").toString();

		Response.Listener requestListener = new SubcategoryCallback(this, callback, tag);
		VolleyHelper.getJson(url, (JSONObject) null, requestListener, new SubcategoryErrorListener(this, callback, tag),
				tag);
	}

}
