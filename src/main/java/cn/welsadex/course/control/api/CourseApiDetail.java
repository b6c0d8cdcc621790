package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

public class CourseApiDetail extends BaseApi {

    static final String TAG = CourseApiDetail.class.getSimpleName();

    private static CourseApiDetail instance;

    public static CourseApiDetail getInstance() {
        if (instance == null) {
            synchronized (CourseApiDetail.class) {
                if (instance == null) {
                    instance = new CourseApiDetail();
                }
            }
        }
        return instance;
    }

    /**
     * Same query shape as CourseApi.loadCourses: the token goes under channelKey, version is
     * fixed at 2, and paging comes from appendPageRange. The path is the base "course" path and
     * the user is identified by "key".
     */
    public void loadCourse(String userId, String token, int page, int pagesize, ResultCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getApiBase()).build();
        builder.appendPath("course");
        // Uses appendQueryParameter, while the other parameters use the raw variant.
        builder.appendQueryParameter("key", userId);
        builder.appendRawQueryParameter(channelKey, token);
        builder.appendRawQueryParameter("version", Integer.toString(2));
        appendRange(builder, page, pagesize);

        CourseHandler listener = new CourseHandler(this, callback, tag);
        ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.getJson(builder.toString(), null, listener, errorListener, tag);
    }
}
