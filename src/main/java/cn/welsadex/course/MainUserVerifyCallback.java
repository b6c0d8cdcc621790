/*
 * Callback for a user verification request. A success is only logged, and the data argument is
 * ignored. A failure prints its stack trace and shows the token-expired dialog only when
 * BaseApi.errorCode returns 1.
 */
package cn.welsadex.course;

import org.json.JSONObject;

import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

class MainUserVerifyCallback implements ResultCallback {

    final MainActivity activity;

    MainUserVerifyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, Object data) {
        Logger.debug("MainActivity", " 验证用户失败");
        e.printStackTrace();
        if (BaseApi.errorCode(e) == 1) {
            activity.showTokenExpiredDialog();
        }
    }

    @Override
    public void onSuccess(Object result, Object data) {
        // Casts the result to JSONObject, so any other result type throws ClassCastException here.
        handleVerifyResult((JSONObject) result, data);
    }
    
    public void handleVerifyResult(JSONObject object, Object data) {
        Logger.debug("MainActivity", " 验证用户成功");
    }

}
