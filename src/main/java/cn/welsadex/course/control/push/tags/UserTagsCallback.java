package cn.welsadex.course.control.push.tags;

import android.content.Context;

import java.util.Set;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.push.jpush.JPushAliasTagManager;

/**
 * The signed-in user's id becomes the alias; without the server's tags only the alias is set.
 */
class UserTagsCallback implements ResultCallback<Set<String>> {
    final Context context;
    final String userId;

    UserTagsCallback(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Set<String> tags, Object tag) {
        JPushAliasTagManager.getInstance(context).dispatchAliasAndTags(userId, tags);
    }

    @Override
    public void onFailure(Exception error, Object tag) {
        JPushAliasTagManager.getInstance(context).dispatchAliasAndTags(userId, null);
    }
}
