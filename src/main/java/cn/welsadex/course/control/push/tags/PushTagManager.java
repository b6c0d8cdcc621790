/*
 * A lazily created singleton that sends push identity to JPushAliasTagManager, either an alias
 * alone or, after sign-in, the user id with the server's tags through UserTagsCallback.
 */
package cn.welsadex.course.control.push.tags;

import android.content.Context;

import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.push.jpush.JPushAliasTagManager;

/**
 * 推送别名和标签的请求入口
 */
public class PushTagManager {

    private static PushTagManager instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PushTagManager getInstance() {
        if (instance == null) {
            instance = new PushTagManager();
        }
        return instance;
    }

    /**
     * 只设置别名
     */
    public void requestAlias(Context context, String alias) {
        // Tags go as null; JPushAliasTagManager decides how that is handled.
        JPushAliasTagManager.getInstance(context).dispatchAliasAndTags(alias, null);
    }

    /**
     * 登录之后：从服务器取用户的标签，再以用户id为别名连同标签一起设置
     */
    public void requestTags(Context context, String userId, String token) {
        // The callback gets the application context, so a pending request does not keep an
        // activity alive.
        UserApi.getInstance().updateTags(userId, token,
                new UserTagsCallback(context.getApplicationContext(), userId), null);
    }
}
