/*
 * Push message entity that adds one string, activityData, to the base fields. It is parcelled by
 * writing and reading the base fields first, then activityData, so both sides must keep the same
 * order.
 */
package cn.welsadex.course.domain.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageActivityEntity extends MessageBaseEntity {
    /** 活动数据 */
    private String activityData;

    public MessageActivityEntity() {
        super();
    }

    public MessageActivityEntity(Parcel source) {
        super(source);
        // Must come after super(source), which consumes the base fields; reading it earlier would
        // shift every value.
        this.activityData = source.readString();
    }

    public MessageActivityEntity(MessageBaseEntity src) {
        // Only base fields are copied, so activityData starts out null here.
        super(src);
    }

    /**
     * @return the activityData
     */
    public String getActivityData() {
        return activityData;
    }

    /**
     * 设置活动信息data字串
     * 
     * @param activityData
     *            the activityData to set
     */
    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

    public static final Parcelable.Creator CREATOR = new MessageActivityEntityCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(activityData);
    }

}
