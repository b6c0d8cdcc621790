/*
 * Loads a course's lecture sections and single lectures from the server. loadLectureSections is
 * the entry point that needs ordering. With a network and locally stored offline lectures, their
 * progress is posted first, and the signed sections fetch starts only after that post succeeds.
 * Without offline lectures the fetch runs directly, and without a network a CachedLecturesJob is
 * queued instead. A failure of the upload or of the signed fetch also queues a CachedLecturesJob
 * carrying the error. fetchSections and refreshSections send unsigned requests with no offline
 * handling; refreshSections also queues a DeleteLecturesJob on success.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.event2.CachedLecturesJob;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureApi extends BaseApi {

    /**
     * Shared log tag, used by the section and lecture callbacks in this package.
     */
    final static String TAG = LectureApi.class.getSimpleName();

    private static LectureApi instance;

    /**
     * Lazily created shared instance, with double-checked locking so that concurrent first calls
     * build only one.
     */
    public static LectureApi getInstance() {
        if (instance == null) {
            synchronized (LectureApi.class) {
                if (instance == null) {
                    instance = new LectureApi();
                }
            }
        }
        return instance;
    }

    /**
     * The same SectionsLoadFailureHandler instance serves as the request's error listener and is
     * also given to SectionsLoadCallback. A parse error on success therefore ends in the same
     * cached-lectures path as a network error.
     */
    void loadSectionsFromServer(String userId, String token, String courseId,
                                ResultCallback callback, Boolean quiet, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        // appendPath returns the builder, so the chain yields <course url>/<courseId>/sections.
        // The URL is then replaced by signUrl's result over userId and token.
        String url = uriBuilder.appendPath(courseId).appendPath("sections").toString();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        url = signUrl(url, params);

        SectionsLoadFailureHandler failureHandler = new SectionsLoadFailureHandler(this, courseId,
                callback, context);
        VolleyHelper.getJson(url, null,
                new SectionsLoadCallback(this, callback, context, courseId, failureHandler),
                failureHandler, context);
    }

    /**
     * Posts every lecture's progress to <progress url>/<userId>/lecture. The token goes as its own
     * form field, and the whole list goes as one field, progressList, holding a JSON array.
     */
    private void uploadProgress(String userId, String token, List<Lecture> lectureList,
                                Response.Listener listener, Response.ErrorListener errorListener, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getProgressUrl()).build();
        uriBuilder.appendPath(userId);
        uriBuilder.appendPath("lecture");

        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        JSONArray progressList  = new JSONArray();
        // Each lecture becomes one object with lectureId, with status taken from getRating and
        // force from getStudentCount. A lecture whose put throws is left out of the array; the
        // rest are still sent.
        for (int i = 0; i < lectureList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lectureId", lectureList.get(i).getLectureId());
                jsonObject.put("status", lectureList.get(i).getRating());
                jsonObject.put("force", lectureList.get(i).getStudentCount());
                progressList.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The array goes in as text, for one lecture of the form
        // [{"lectureId":...,"status":...,"force":...}].
        params.put("progressList", progressList.toString());

        VolleyHelper.post(uriBuilder.toString(), params, listener, errorListener, context);
    }

    /**
     * Offline progress must reach the server before sections are read back, so the fetch is
     * chained behind the upload: SectionsRetryCallback calls loadSectionsFromServer only once the
     * post succeeds.
     */
    public void loadLectureSections(final String userId, final String token, String courseId,
                                    ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        String url = uriBuilder.appendPath(courseId).appendPath("sections").toString();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        url = signUrl(url, params);

        // if it has offline lectures, upload progress to server
        if (NetworkUtil.isNetworkAvailable(MainApplication.getInstance())) {
            // The DAO is read only when online. A null or empty offline list goes straight to the
            // server fetch.
            LectureDao dao = DaoManager.from(MainApplication.getInstance()).getSession().getLectureDao();
            List<Lecture> offlineList = dao.loadOfflineLectures(courseId);
            if (offlineList != null && offlineList.size() > 0) {
                uploadProgress(userId, token, offlineList,
                        new SectionsRetryCallback(this, userId, token, courseId, callback, context),
                        new SectionsFailureTracker(this, courseId, callback, context),
                        context);
            } else {
                loadSectionsFromServer(userId, token, courseId, callback, false, context);
            }
        } else {
            // Offline, no request is made; the callback and context go to a CachedLecturesJob
            // queued on AppJobManager.
            AppJobManager.getInstance().addJob(new CachedLecturesJob(courseId, callback, context));
        }
    }

    /**
     * Sends an unsigned request. LectureListCallback parses it with the DAO's parseSections, and
     * errors go straight to the callback, with no cached fallback and no saving.
     */
    public void fetchSections(String courseId, ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        String url = uriBuilder.appendPath(courseId).appendPath("sections").toString();


        LectureDao dao = DaoManager.from(MainApplication.getInstance()).getSession().getLectureDao();
        VolleyHelper.getJson(url, null,
                new LectureListCallback(this, dao, callback, context),
                new LectureListErrorCallback(this, callback, context), context);
    }

    /**
     * Like fetchSections, but the response is parsed with parseLectures, and on success a
     * DeleteLecturesJob is queued for the course with the new list.
     */
    public void refreshSections(String courseId, ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        String url = uriBuilder.appendPath(courseId).appendPath("sections").toString();

        LectureDao dao = DaoManager.from(MainApplication.getInstance()).getSession()
                .getLectureDao();
        VolleyHelper.getJson(url, null,
                new LectureSectionsCallback(this, dao, callback, context, courseId),
                new LectureSectionsErrorCallback(this, callback, context), context);
    }

    /**
     * token and userId are added only when AccountManager has a user, so the lecture can be
     * requested without them. LectureDetailCallback parses the result into one Lecture.
     */
    public void fetchLecture(String lectureId, ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getApiBase()).build();
        uriBuilder.appendPath("lecture");
        uriBuilder.appendPath(lectureId);

        Map<String, String> params = new HashMap<String, String>();
        UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            params.put("token", user.getToken());
            params.put("userId", user.getId());
        }

        String url = signUrl(uriBuilder.toString(), params);
        VolleyHelper.getJson(url, null, new LectureDetailCallback(this, callback, context),
                new LectureDetailErrorCallback(this, callback, context), context);
    }
}
