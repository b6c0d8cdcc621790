/*
 * Volley success listener for WeChat's userinfo request. It builds a WXUserInfoEntity from the
 * JSON body for the caller's ResultCallback and returns the tag unchanged.
 */
package cn.welsadex.course.control.account.wxsdk;

import com.android.volley.Response;

import org.json.JSONObject;

import cn.welsadex.course.control.account.wxsdk.domain.WXUserInfoEntity;
import cn.welsadex.course.control.api.ResultCallback;

/**
 * WeChat answers errors with an errcode in the body, and no openid.
 */
class WXUserInfoListener implements Response.Listener<JSONObject> {
    final ResultCallback callback;
    final Object tag;

    WXUserInfoListener(ResultCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!response.has("openid")) {
            callback.onFailure(new Exception(response.toString()), tag);
            return;
        }
        // The nickname, avatar URL and city become null when missing. sex falls back to 0 through
        // optInt, which is the value meaning unknown.
        callback.onSuccess(new WXUserInfoEntity(response.optString("openid"), response.optString("nickname", null),
                response.optInt("sex"), response.optString("headimgurl", null), response.optString("city", null)), tag);
    }
}
