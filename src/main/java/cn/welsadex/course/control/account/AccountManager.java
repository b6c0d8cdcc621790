package cn.welsadex.course.control.account;

import android.content.Context;
import android.text.TextUtils;

import cn.welsadex.course.control.event.DetailHolder;
import cn.welsadex.course.control.event.PayloadHolder;
import cn.welsadex.course.control.push.tags.PushTagManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.DeviceIdUtil;
import cn.welsadex.course.utils.LogUtil;

/**
 * Holds the signed-in user in memory and mirrors every change to AccountStorage. A null user means
 * nobody is signed in.
 */
public class AccountManager {

    private static AccountManager instance;
    private static final String TAG = AccountManager.class.getSimpleName();
    private UserInfo currentUser;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reloads the user from storage. The user becomes null unless both id and token were stored. A
     * DetailHolder is posted either way.
     */
    public void restoreUser(Context context) {
        currentUser = AccountStorage.getInstance().loadUser(context);
        de.greenrobot.event.EventBus.getDefault().post(new DetailHolder(currentUser));
    }

    public void saveUser(Context context, UserInfo user) {
        // A null context or user is ignored, and no event is posted.
        if (context == null || user == null) return;
        currentUser = user;
        AccountStorage.getInstance().saveUser(context, user);
        de.greenrobot.event.EventBus.getDefault().post(new DetailHolder(currentUser));
    }

    /**
     * Storage is written even when no user is in memory. saveAvatarUrl skips a null context or
     * path.
     */
    void updateAvatar(Context context, String path) {
        if (currentUser != null) {
            currentUser.setAvatarUrl(path);
        }
        AccountStorage.getInstance().saveAvatarUrl(context, path);
    }

    public UserInfo getUser() {
        return currentUser;
    }

    public void logout(Context context) {
        // 清理信息
        AccountStorage.getInstance().clear(context);
        PushTagManager.getInstance().requestAlias(context, DeviceIdUtil.getDeviceId(context));
        // Reset before posting, so the PayloadHolder below always carries null.
        currentUser = null;
        //发送消息
        de.greenrobot.event.EventBus.getDefault().post(new PayloadHolder(currentUser));
    }

    public void updateUser(Context context, UserInfo updateUser) {
        // Requires a non-null id. Unlike saveUser, this posts no event, so callers post their own
        // UserUpdateEvent.
        if (context == null || updateUser == null || updateUser.getId() == null) {
            return;
        }
        LogUtil.setDebugMode(currentUser == null);
        currentUser = updateUser;
        AccountStorage.getInstance().saveUser(context, updateUser);
    }

    public String getUserId() {
        return currentUser != null ? currentUser.getId() : null;
    }

    public String getToken() {
        return currentUser != null ? currentUser.getToken() : null;
    }

    /**
     * Needs both a non-empty id and a non-empty token. A user with only an id counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        return currentUser != null && !TextUtils.isEmpty(currentUser.getId()) && !TextUtils.isEmpty(currentUser.getToken());
    }
}
