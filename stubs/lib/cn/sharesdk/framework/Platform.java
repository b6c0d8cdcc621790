/*
 * Stand-in for ShareSDK's Platform (one social platform: QQ zone, Sina Weibo ...), sign-in part.
 * No platform app or server is reached: showUser reports a cancel to the listener, unless a test's
 * own call to setTestUser gave this platform a user, which is then reported as signed in with that
 * user's data.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private static final Map<String, Object[]> testUsers = new HashMap<>();

    private PlatformActionListener listener;
    private PlatformDb db;

    protected Platform(Context context) {
        db = new PlatformDb(getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in (when needed) and fetches the user: onComplete with the platform's user map, or
     * onCancel when no test gave this platform a user.
     */
    @SuppressWarnings("unchecked")
    public void showUser(String account) {
        Object[] user = testUsers.get(getName());
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        db.userId = (String) user[0];
        db.userName = (String) user[1];
        db.userIcon = (String) user[2];
        db.userGender = (String) user[3];
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>((Map<String, Object>) user[4]));
    }

    public void removeAccount() {
        db = new PlatformDb(getName());
    }

    /**
     * Test hook: the user the named platform reports from now on (id, nickname, avatar URL, gender
     * "m"/"f", and the platform's raw user map); a null id takes it back, so the platform cancels
     * again.
     */
    public static void setTestUser(String platformName, String userId, String userName, String userIcon,
                                   String gender, Map<String, Object> res) {
        if (userId == null) {
            testUsers.remove(platformName);
        } else {
            testUsers.put(platformName, new Object[] {userId, userName, userIcon, gender,
                    res == null ? new HashMap<String, Object>() : res});
        }
    }
}
