/*
 * Sends a POST with no body parameters to <api base>/invitation/<code>, and leaves both response
 * and error handling to BaseApi's postWithDefaultError.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

public class InvitationApi extends BaseApi {

    private static InvitationApi instance;
    public static InvitationApi getInstance() {
        if (instance == null) {
            synchronized (InvitationApi.class) {
                if (instance == null) {
                    instance = new InvitationApi();
                }
            }
        }
        return instance;
    }

    /**
     * The code becomes a path segment; for example, ABC12 gives .../invitation/ABC12.
     */
    public void fetchInvitation(String code, ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getApiBase()).build();
        uriBuilder.appendPath("invitation");
        uriBuilder.appendPath(code);

        postWithDefaultError(uriBuilder.toString(), null, callback, context);
    }
}
