/*
 * Wraps a UserInfo in a package-visible field that is set at construction and has no getter.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.account.UserInfo;

public class PayloadHolder {
    UserInfo payload;

    public PayloadHolder(UserInfo payload) {
        this.payload = payload;
    }
}
