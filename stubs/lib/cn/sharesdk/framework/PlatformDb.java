/*
 * Stand-in for ShareSDK's PlatformDb: the signed-in platform user (id, nickname, avatar, gender
 * "m"/"f") as the platform reported it.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;
    String userId;
    String userName;
    String userIcon;
    String userGender;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    /** (sic) the SDK's own spelling. */
    public String getPlatformNname() {
        return platformName;
    }
}
