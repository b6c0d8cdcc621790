/*
 * Fetches the current user's profile from the server with the id and token AccountManager holds,
 * handing every result to one shared UserInfoCallback. The Context doubles as the request tag so
 * the callback can persist the update.
 */
package cn.welsadex.course.control.account;

import android.content.Context;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;

public class UserInfoRefresher {

    private static UserInfoRefresher instance;
    final static String TAG = UserInfoRefresher.class.getSimpleName();
    /**
     * One callback instance is created with the refresher and reused for every refresh.
     */
    private ResultCallback<UserInfo> callback = new UserInfoCallback(this);

    public static UserInfoRefresher getInstance() {
        if (instance == null) {
            synchronized (UserInfoRefresher.class) {
                if (instance == null) {
                    instance = new UserInfoRefresher();
                }
            }
        }
        return instance;
    }

    public void refresh(Context context) {
        // Without a context no request is sent.
        if (context == null) {
            return;
        }
        UserApi.getInstance().getUserInfo(AccountManager.getInstance().getUserId(),
                AccountManager.getInstance().getToken(), callback, context);
    }
}
