/*
 * Immutable holder for the WeChat profile that WXUserInfoListener builds from the userinfo
 * response. Every field is set once in the constructor and read through getters.
 */
package cn.welsadex.course.control.account.wxsdk.domain;

/**
 * The WeChat user's profile. sex is 1 for male, 2 for female, 0 when unknown.
 */
public class WXUserInfoEntity {
    /**
     * Never missing when built by WXUserInfoListener, because a response without openid is
     * reported as a failure instead.
     */
    private final String openId;
    /**
     * This field, headImgUrl and city may be null when WeChat left them out.
     */
    private final String nickName;
    private final int sex;
    private final String headImgUrl;
    private final String city;

    public WXUserInfoEntity(String openId, String nickName, int sex, String headImgUrl, String city) {
        this.openId = openId;
        this.nickName = nickName;
        this.sex = sex;
        this.headImgUrl = headImgUrl;
        this.city = city;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCity() {
        return city;
    }

}
