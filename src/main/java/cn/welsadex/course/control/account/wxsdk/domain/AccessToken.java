package cn.welsadex.course.control.account.wxsdk.domain;

/**
 * WeChat's answer to an auth code: the token and the user's open id in this app.
 */
public class AccessToken {
    private final String accessToken;
    private final String openId;

    public AccessToken(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
