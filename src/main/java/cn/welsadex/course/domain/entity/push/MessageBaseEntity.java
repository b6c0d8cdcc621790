package cn.welsadex.course.domain.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBaseEntity implements Parcelable {
    /** 推送消息类型msgtype */
    private String msgType;
    /** 推送消息id */
    private Long msgId;
    /** 推送消息title */
    private String title;
    /** 推送消息Content */
    private String content;
    /** 推送扩展字段 */
    private String extra;
    /** 时间 */
    private String time;
    /** 图标 */
    private String icon;
    /** 消息状态 */
    private Integer status;
    /** 消息声音 */
    private String sound;
    /** 推送消息链接 */
    private String url;

    private String thumb;
    private String image;
    private String link;
    private String category;
    private String remark;

    public MessageBaseEntity() {
    }

    /**
     * The read order must match writeToParcel exactly, since a parcel stores values by position
     * only. To add a field, put it at the same place on both sides. Subclasses read their own
     * fields after these, so base fields must stay first.
     */
    public MessageBaseEntity(Parcel source) {
        this.msgType = source.readString();
        // msgId and status are boxed and may be null. writeValue records a type tag, so readValue
        // can give back null; writeLong or writeInt could not.
        this.msgId = (Long) source.readValue(Long.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.extra = source.readString();
        this.time = source.readString();
        this.icon = source.readString();
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.sound = source.readString();
        this.url = source.readString();
        this.thumb = source.readString();
        this.image = source.readString();
        this.link = source.readString();
        this.category = source.readString();
        this.remark = source.readString();
    }

    /**
     * A null source gives an entity with every field null. Every field is a String, Long or
     * Integer, which cannot be changed, so sharing the references with src is fine.
     */
    public MessageBaseEntity(MessageBaseEntity src) {
        if (src == null)
            return;

        this.msgType = src.msgType;
        this.msgId = src.msgId;
        this.title = src.title;
        this.content = src.content;
        this.extra = src.extra;
        this.time = src.time;
        this.icon = src.icon;
        this.status = src.status;
        this.sound = src.sound;
        this.url = src.url;

        this.thumb = src.thumb;
        this.image = src.image;
        this.link = src.link;
        this.category = src.category;
        this.remark = src.remark;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMsgId(Long id) {
        this.msgId = id;
    }

    /**
     * @return the msgType
     */
    public String getMsgType() {
        return msgType;
    }

    /**
     * @param type
     *            the msgType to set
     */
    public void setMsgType(String type) {
        this.msgType = type;
    }

    /**
     * @return the msgId
     */
    public Long getMsgId() {
        return msgId;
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
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @param icon
     *            the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return the status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param sound
     *            the sound to set
     */
    public void setSound(String sound) {
        this.sound = sound;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param thumb
     *            the thumb to set
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * @param image
     *            the image to set
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @param link
     *            the link to set
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @param category
     *            the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @param remark
     *            the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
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
        dest.writeString(this.msgType);
        dest.writeValue(this.msgId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.extra);
        dest.writeString(this.time);
        dest.writeString(this.icon);
        dest.writeValue(this.status);
        dest.writeString(this.sound);
        dest.writeString(this.url);
        dest.writeString(this.thumb);
        dest.writeString(this.image);
        dest.writeString(this.link);
        dest.writeString(this.category);
        dest.writeString(this.remark);
    }

    /**
     * Subclasses declare their own CREATOR; without it, unparcelling gives this base type.
     */
    public static final Parcelable.Creator CREATOR = new MessageBaseEntityCreator();
}
