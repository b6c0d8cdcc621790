/*
 * Success listener for the offline-progress upload. Once the post succeeds, it starts the signed
 * sections fetch through LectureApi.loadSectionsFromServer with the same user, token, course,
 * callback and context.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class SectionsRetryCallback implements Response.Listener {

    final String userId;
    final String token;
    final String courseId;
    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    SectionsRetryCallback(LectureApi owner, String userId, String token, String courseId,
                          ResultCallback callback, Object context) {
        this.owner = owner;
        this.userId = userId;
        this.token = token;
        this.courseId = courseId;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // The upload's response is cast to String and then not read; only the fact that the post
        // succeeded matters.
        proceedRetry((String) response);
    }

    public void proceedRetry(String result) {
        owner.loadSectionsFromServer(userId, token, courseId, callback, false, context);
    }
}
