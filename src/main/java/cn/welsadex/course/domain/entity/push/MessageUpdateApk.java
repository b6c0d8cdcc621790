package cn.welsadex.course.domain.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Update message. It carries only the base fields.
 */
public class MessageUpdateApk extends MessageBaseEntity {

    public MessageUpdateApk(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator CREATOR = new MessageUpdateApkCreator();

}
