package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

public class CourseApi extends BaseApi {

    private static CourseApi instance;

    public static CourseApi getInstance() {
        if (instance == null) {
            synchronized (CourseApi.class) {
                if (instance == null) {
                    instance = new CourseApi();
                }
            }
        }
        return instance;
    }

    /**
     * Loads a user's courses. The token is sent under channelKey, not "token", and version is
     * fixed at 2. appendPageRange adds the paging parameters. Errors go to CoursesErrorHandler,
     * which ignores a null callback.
     */
    public void loadCourses(String userId, String token, int page, int pagesize, ResultCallback callback, Object tag) {
        final UriBuilder uriBuilder = Uri.parse(ApiUrls.getProviderUrl()).build();
        uriBuilder.appendPath(userId);
        uriBuilder.appendPath("courses");
        uriBuilder.appendRawQueryParameter(channelKey, token);
        uriBuilder.appendRawQueryParameter("version", Integer.toString(2));
        appendRange(uriBuilder, page, pagesize);

        CoursesHandler listener = new CoursesHandler(this, callback, tag);
        CoursesErrorHandler errorListener = new CoursesErrorHandler(this, callback, tag);
        VolleyHelper.getJson(uriBuilder.toString(), null, listener, errorListener, tag);
    }
}
