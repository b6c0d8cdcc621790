/*
 * Success listener for UserApi.updateProfile. It passes the raw response string to the callback
 * with the request tag without parsing it, and does nothing when the callback is null.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class UserInfoHandler implements Response.Listener {

    final UserApi owner;
    final ResultCallback callback;
    final Object tag;

    UserInfoHandler(UserApi owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        if (callback != null) {
            callback.onSuccess(response, tag);
        }
    }
}
