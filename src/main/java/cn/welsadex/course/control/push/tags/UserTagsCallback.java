/*
 * The second step of the sign-in push setup: the server result, cast to a Set, goes with the user
 * id as alias to JPushAliasTagManager. A failure is only logged, and no alias or tags are set.
 */
package cn.welsadex.course.control.push.tags;

import android.content.Context;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.push.jpush.JPushAliasTagManager;
import cn.welsadex.course.utils.Logger;

import java.util.Set;

/**
 * Hands the signed-in user's tags from the server to JPush, with the user id as alias.
 */
class UserTagsCallback implements ResultCallback {

    final Context context;
    final String userId;

    UserTagsCallback(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object result, Object tag) {
        // The result must be a Set; any other type throws ClassCastException here.
        JPushAliasTagManager.getInstance(context).setAliasAndTags(context, userId, (Set) result,
                new AliasTagResultListener());
    }

    @Override
    public void onFailure(Exception error, Object tag) {
        // Nothing is retried, so the user has no JPush alias or tags until requestTags runs again.
        Logger.error("PushTagManager", "load tags failed " + error);
    }
}
