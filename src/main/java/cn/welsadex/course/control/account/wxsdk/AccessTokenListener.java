/*
 * Volley success listener for WeChat's access-token request. It turns the JSON body into an
 * AccessToken for the caller's ResultCallback and passes the request tag back unchanged in both
 * outcomes.
 */
package cn.welsadex.course.control.account.wxsdk;

import com.android.volley.Response;

import org.json.JSONObject;

import cn.welsadex.course.control.account.wxsdk.domain.AccessToken;
import cn.welsadex.course.control.api.ResultCallback;

/**
 * WeChat answers errors with an errcode in the body, and no access_token.
 */
class AccessTokenListener implements Response.Listener<JSONObject> {
    final ResultCallback callback;
    final Object tag;

    AccessTokenListener(ResultCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!response.has("access_token")) {
            callback.onFailure(new Exception(response.toString()), tag);
            return;
        }
        // optString returns an empty string for a missing key, so a body that holds only
        // access_token still succeeds, with an empty open id.
        callback.onSuccess(new AccessToken(response.optString("access_token"), response.optString("openid")), tag);
    }
}
