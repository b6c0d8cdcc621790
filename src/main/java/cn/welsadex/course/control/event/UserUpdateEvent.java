/*
 * Carries a user profile change: which kind of field changed, and the UserInfo that goes with it.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.account.UserInfo;

public class UserUpdateEvent {
    private static final String TAG = UserUpdateEvent.class.getSimpleName();

    private UserUpdateEvent() {

    }

    /**
     * The ALLUpdate default applies only through the private no-argument constructor, because the
     * public constructor always overwrites it.
     */
    private UserUpdateType updateType = UserUpdateType.ALLUpdate;

    private UserInfo data;

    public UserUpdateEvent(UserUpdateType updateType, UserInfo data) {
        this.updateType = updateType;
        this.data = data;
    }

    public UserUpdateType getUpdateType() {
        return updateType;
    }

    public UserInfo getData() {
        return data;
    }
}
