/*
 * Parcelable.Creator for MessageUpdateApk: createFromParcel passes the Parcel to the
 * MessageUpdateApk(Parcel) constructor, and newArray returns a MessageUpdateApk array of the
 * requested size.
 */
package cn.welsadex.course.domain.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过parcelable传递对象
 */
final class MessageUpdateApkCreator implements Parcelable.Creator {
	public MessageUpdateApk createEntity(Parcel source) {
		return new MessageUpdateApk(source);
	}

	public MessageUpdateApk[] newEntityArray(int size) {
		return new MessageUpdateApk[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createEntity(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newEntityArray(size);
	}

}
