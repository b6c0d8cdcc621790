/*
 * Names which part of a user profile an update event covers.
 */
package cn.welsadex.course.control.event;

public enum UserUpdateType {
    AvatarUpdate,
    NickNameUpdate,
    ALLUpdate,
    JobUpdate,
    GenderUpdate,
    MailUpdate,
    PhoneUpdate,
    AgeUpdate
}
