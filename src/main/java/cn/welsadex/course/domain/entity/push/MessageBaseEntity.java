package cn.welsadex.course.domain.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBaseEntity implements Parcelable {
    /** 推送消息id */
    private String msgId;
    /** 时间 */
    private Long time;
    /** 推送消息title */
    private String title;
    private String courseId;
    /** 推送扩展字段 */
    private String extra;
    /** 图标 */
    private String iconUrl;
    private String userId;
    /** 推送消息类型msgtype */
    private Integer msgType;
    private String username;
    private String discussionId;

    private String userVoucherId;
    private String voucherId;
    private String exception;
    private String contentTitle;
    private String digest;

    public MessageBaseEntity() {
    }

    /**
     * The read order must match writeToParcel exactly, since a parcel stores values by position
     * only. To add a field, put it at the same place on both sides. Subclasses read their own
     * fields after these, so base fields must stay first.
     */
    public MessageBaseEntity(Parcel source) {
        this.msgId = source.readString();
        // time and msgType are boxed and may be null. writeValue records a type tag, so readValue
        // can give back null; writeLong or writeInt could not.
        this.time = (Long) source.readValue(Long.class.getClassLoader());
        this.title = source.readString();
        this.courseId = source.readString();
        this.extra = source.readString();
        this.iconUrl = source.readString();
        this.userId = source.readString();
        this.msgType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.username = source.readString();
        this.discussionId = source.readString();
        this.userVoucherId = source.readString();
        this.voucherId = source.readString();
        this.exception = source.readString();
        this.contentTitle = source.readString();
        this.digest = source.readString();
    }

    /**
     * A null source gives an entity with every field null. Every field is a String, Long or
     * Integer, which cannot be changed, so sharing the references with src is fine.
     */
    public MessageBaseEntity(MessageBaseEntity src) {
        if (src == null)
            return;

        this.msgId = src.msgId;
        this.time = src.time;
        this.title = src.title;
        this.courseId = src.courseId;
        this.extra = src.extra;
        this.iconUrl = src.iconUrl;
        this.userId = src.userId;
        this.msgType = src.msgType;
        this.username = src.username;
        this.discussionId = src.discussionId;

        this.userVoucherId = src.userVoucherId;
        this.voucherId = src.voucherId;
        this.exception = src.exception;
        this.contentTitle = src.contentTitle;
        this.digest = src.digest;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setTime(Long id) {
        this.time = id;
    }

    /**
     * @return the msgId
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * @param type
     *            the msgId to set
     */
    public void setMsgId(String type) {
        this.msgId = type;
    }

    /**
     * @return the time
     */
    public Long getTime() {
        return time;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param courseId
     *            the courseId to set
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * @return the courseId
     */
    public String getCourseId() {
        return courseId;
    }

    /**
     * @param iconUrl
     *            the iconUrl to set
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * @return the iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the msgType
     */
    public Integer getMsgType() {
        return msgType;
    }

    /**
     * @param username
     *            the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the discussionId
     */
    public String getDiscussionId() {
        return discussionId;
    }

    /**
     * @param discussionId
     *            the discussionId to set
     */
    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }

    /**
     * @param userVoucherId
     *            the userVoucherId to set
     */
    public void setUserVoucherId(String userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    /**
     * @param voucherId
     *            the voucherId to set
     */
    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * @param exception
     *            the exception to set
     */
    public void setException(String exception) {
        this.exception = exception;
    }

    /**
     * @param contentTitle
     *            the contentTitle to set
     */
    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /**
     * @param digest
     *            the digest to set
     */
    public void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with MessageBaseEntity(Parcel) and with subclass readers.
     * Keep these sequences in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeValue(this.time);
        dest.writeString(this.title);
        dest.writeString(this.courseId);
        dest.writeString(this.extra);
        dest.writeString(this.iconUrl);
        dest.writeString(this.userId);
        dest.writeValue(this.msgType);
        dest.writeString(this.username);
        dest.writeString(this.discussionId);
        dest.writeString(this.userVoucherId);
        dest.writeString(this.voucherId);
        dest.writeString(this.exception);
        dest.writeString(this.contentTitle);
        dest.writeString(this.digest);
    }

    /**
     * Subclasses declare their own CREATOR; without it, unparcelling gives this base type.
     */
    public static final Parcelable.Creator CREATOR = new MessageBaseEntityCreator();
}
