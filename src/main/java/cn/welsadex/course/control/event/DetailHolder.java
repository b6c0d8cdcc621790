/*
 * Wraps a UserInfo set at construction, in a package-visible field that getPayload also returns.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.account.UserInfo;

public class DetailHolder {
    UserInfo payload;

    public DetailHolder(UserInfo payload) {
        this.payload = payload;
    }

    public UserInfo getPayload() {
        return payload;
    }
}
