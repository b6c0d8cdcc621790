/*
 * Parcelable.Creator behind MessageBaseEntity.CREATOR: it rebuilds entities through their Parcel
 * constructor and allocates arrays typed as MessageBaseEntity.
 */
package cn.welsadex.course.domain.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过parcelable传递对象
 */
final class MessageBaseEntityCreator implements Parcelable.Creator {
	public MessageBaseEntity createEntity(Parcel source) {
		return new MessageBaseEntity(source);
	}

	public MessageBaseEntity[] newEntityArray(int size) {
		return new MessageBaseEntity[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		// The Parcel is read in the same order writeToParcel wrote it.
		return this.createEntity(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newEntityArray(size);
	}

}
