/*
 * Reads a raw string reply as login data for UserApi.verifyPhone. handleResponse builds a
 * JSONObject from the text, turns it into a LoginEntity with LoginResultParser and hands that
 * entity to the callback with the request tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.user.LoginResultParser;
import cn.welsadex.course.domain.entity.account.LoginEntity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler implements Response.Listener {

    final UserApi owner;
    final ResultCallback callback;
    final Object tag;

    LoginHandler(UserApi owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers its body as a String, not as an already parsed
        // JSONObject.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        try {
            // Text that is not valid JSON throws JSONException here, just as a failure inside the
            // parser does, so both end in onFailure.
            final JSONObject json = new JSONObject(response);
            final LoginEntity loginEntity = LoginResultParser.parseLoginResult(json);
            callback.onSuccess(loginEntity, tag);
        } catch (JSONException e) {
            callback.onFailure(e, tag);
        }
    }
}
