/*
 * Stand-in for ShareSDK's Platform (one social platform: QQ zone, Sina Weibo ...), sign-in and
 * share. No platform app or server is reached: showUser reports a cancel to the listener, unless a
 * test's own call to setTestUser gave this platform a user, which is then reported as signed in
 * with that user's data. share keeps what it was handed (getShareParams, for tests) and reports a
 * cancel, unless a test's own call to setTestShareDone made this platform's shares complete.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final Map<String, Object[]> testUsers = new HashMap<>();
    private static final Map<String, Boolean> testShareDone = new HashMap<>();

    private PlatformActionListener listener;
    private PlatformDb db;
    private ShareParams shareParams;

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

    public void share(ShareParams params) {
        this.shareParams = params;
        if (listener == null) {
            return;
        }
        if (Boolean.TRUE.equals(testShareDone.get(getName()))) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        } else {
            listener.onCancel(this, ACTION_SHARE);
        }
    }

    /** Test hook: what the last share() was handed; null before any. */
    public ShareParams getShareParams() {
        return shareParams;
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

    /** Test hook: shares on the named platform complete (true) or are cancelled (false, as at first). */
    public static void setTestShareDone(String platformName, boolean done) {
        testShareDone.put(platformName, done);
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getSite() {
            return site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }
    }
}
