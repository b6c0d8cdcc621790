/*
 * Wraps one WXUserInfoEntity in a public field that is set at construction and read directly.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.control.account.wxsdk.domain.WXUserInfoEntity;

public class UserInfoHolder {
    public WXUserInfoEntity userInfo;

    public UserInfoHolder(WXUserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
