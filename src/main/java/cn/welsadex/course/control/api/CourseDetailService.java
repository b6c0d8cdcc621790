/*
 * Issues the course-related HTTP requests through VolleyHelper, each answer going to the given
 * ResultCallback along with the caller's tag. Every method builds its URL from ApiUrls and a
 * parameter map and picks a listener for the response it expects. The two course-list loads check
 * connectivity first. Online, they attach a success listener that caches the parsed list in
 * CourseDao and falls back to that cache if parsing fails. Offline, they answer straight from the
 * DAO. Course lookups add the signed-in user's token and id only when AccountManager has a user.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailService extends BaseApi {

    /**
     * Created lazily by getInstance with double-checked locking; all callers share the one
     * instance.
     */
    private static CourseDetailService instance = null;

    public static CourseDetailService getInstance() {
        if (instance == null) {
            synchronized (CourseDetailService.class) {
                if (instance == null) {
                    instance = new CourseDetailService();
                }
            }
        }
        return instance;
    }


    /**
     * pageIndex and pageCount become a start/end range through startOf and endOf, and the same
     * range is used online and for the offline query, so both paths return the same page.
     */
    public void loadCourseSchedule(String userId, String token, int pageIndex, int pageCount,
                                   ResultCallback callback, Object tag) {
        String url = Uri.parse(ApiUrls.getUserUrlHttps()).buildUpon().appendPath(userId)
                .appendPath("course").toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("start", String.valueOf(startOf(pageIndex, pageCount)));
        params.put("end", String.valueOf(endOf(pageIndex, pageCount)));
        // Fixed values; loadFinishedCourses sends the same pair.
        params.put("platform", "1");
        params.put("version", Integer.toString(2));
        url = buildUrl(url, params);

        CourseDao dao = DaoManager.getInstance(MainApplication.getInstance()).getSession().getCourseDao();
        if (NetworkUtil.isNetworkAvailable(MainApplication.getInstance())) {
            // This listener is handed to the success listener, not to Volley, so the cached
            // fallback runs only when the response cannot be parsed; a transport error goes to
            // ErrorListener.
            CourseErrorListener2 errListener = new CourseErrorListener2(this, dao, pageIndex, pageCount,
                    callback, tag);
            CourseSuccessListener successListener = new CourseSuccessListener(this, callback, dao, tag, errListener);
            VolleyHelper.getJson(url, null, successListener, new ErrorListener(callback, tag), tag);

        } else {
            // Offline, the callback fires synchronously before this method returns, possibly with
            // an empty list.
            List courses = dao.queryUncompletedCourses(startOf(pageIndex, pageCount),
                    endOf(pageIndex, pageCount));
            callback.onSuccess(courses, tag);
        }
    }

    /**
     * Looks up a course without user data, over the plain-http base.
     */
    public void loadCourseDetail(String courseId, String trackInfo, ResultCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrl()).buildUpon();
        builder.appendPath(courseId);

        Map<String, String> params = new HashMap<>();
        params.put("version", Integer.toString(2));
        // The key comes from BaseApi. Tracking info is added only when given.
        if (trackInfo != null) {
            params.put(channelKey, trackInfo);
        }
        VolleyHelper.getJson(buildUrl(builder.toString(), params), null, new CourseJsonListener(this, callback, tag),
                new ErrorDispatcher(callback, tag), tag);
    }

    public void hideCourse(String userId, String token, String courseId, ResultCallback resultCallback, Object tag) {
        // The format fills the two %s slots in order, userId then courseId, e.g.
        // ".../user/u1/course/c9/hidden".
        String url = String.format(ApiUrls.getHiddenCourseUrl(), userId, courseId);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Hiding is a PUT with the token in the parameter map; unhideCourse sends a DELETE to the
        // same URL.
        VolleyHelper.put(url, params, new PlainTextListener(this, resultCallback, tag),
                new ErrorListener(resultCallback, tag), tag);
    }

    public void loadFinishedCourses(String userId, String token, int position, int pageCount,
                                    ResultCallback callback, Object tag) {
        String url = Uri.parse(ApiUrls.getUserUrlHttps()).buildUpon().appendPath(userId)
                .appendPath("course").toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // finished=1 is what separates this request from loadCourseSchedule; the offline branch
        // likewise reads completed rather than uncompleted courses.
        params.put("finished", Integer.toString(1));
        params.put("start", String.valueOf(startOf(position, pageCount)));
        params.put("end", String.valueOf(endOf(position, pageCount)));
        params.put("platform", "1");
        params.put("version", Integer.toString(2));
        url = buildUrl(url, params);

        CourseDao dao = DaoManager.getInstance(MainApplication.getInstance()).getSession().getCourseDao();
        if (NetworkUtil.isNetworkAvailable(MainApplication.getInstance())) {
            CourseFallbackErrorListener fallbackErrorListener = new CourseFallbackErrorListener(this,
                    dao, position, pageCount, callback, tag);

            CourseListSuccessListener successListener = new CourseListSuccessListener(this, callback,
                    dao, tag, fallbackErrorListener);

            VolleyHelper.getJson(url, null, successListener, new ErrorListener(callback, tag), tag);
        } else {
            List courses = dao.queryCompletedCourses(startOf(position, pageCount),
                    endOf(position, pageCount));
            callback.onSuccess(courses, tag);
        }

    }

    /**
     * loadCourseWithUser and loadCourseUserStatus build the same HTTPS URL and parameters and
     * differ only in the listener that parses the reply.
     */
    public void loadCourseWithUser(String courseId, String trackInfo, ResultCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrlHttps()).buildUpon();
        builder.appendPath(courseId);

        Map<String, String> params = new HashMap<>();
        params.put("version", Integer.toString(2));

        UserInfo userInfo = AccountManager.getInstance().getUser();
        // Without a signed-in user the request goes out with no token or userId.
        if (userInfo != null) {
            params.put("token", userInfo.getToken());
            params.put("userId", userInfo.getId());
        }

        if (trackInfo != null) {
            params.put(channelKey, trackInfo);
        }

        VolleyHelper.getJson(buildUrl(builder.toString(), params), null, new CourseObjectListener(this, callback, tag),
                new ErrorDispatcher(callback, tag), tag);
    }

    /**
     * Posts the course to the user's course list, as enrolling does; the server refuses a priced
     * course that has not been paid for.
     */
    public void purchaseCourse(String userId, String token, String courseId, ResultCallback callback, Object tag) {
        // Built by concatenation on the plain-http user base, while the list loads use the HTTPS
        // base; courseId and token go in the map given to VolleyHelper.post.
        String url = ApiUrls.getUserUrl() + "/" + userId + "/course";
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("token", token);
        VolleyHelper.post(url, params, new PlainTextListener(this, callback, tag),
                new ErrorListener(callback, tag), tag);
    }

    public void unhideCourse(String userId, String token, String courseId, ResultCallback callback, Object tag) {
        String url = String.format(ApiUrls.getHiddenCourseUrl(), userId, courseId);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);



        // delete is given no parameter map here, so the token is appended to the URL by buildUrl.
        VolleyHelper.delete(buildUrl(url, params), new PlainTextCallback(this, callback, tag),
                new ErrorListener(callback, tag), tag);

    }

    public void loadCourseUserStatus(String courseId, String trackInfo, ResultCallback callback,
                                     Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrlHttps()).buildUpon();
        builder.appendPath(courseId);

        Map<String, String> params = new HashMap<>();
        params.put("version", Integer.toString(2));

        UserInfo userInfo = AccountManager.getInstance().getUser();
        if (userInfo != null) {
            params.put("token", userInfo.getToken());
            params.put("userId", userInfo.getId());
        }
        if (trackInfo != null) {
            params.put(channelKey, trackInfo);
        }

        VolleyHelper.getJson(buildUrl(builder.toString(), params), null,
                new CourseEntityListener(this, callback, tag), new ErrorDispatcher(callback, tag), tag);
    }

}
