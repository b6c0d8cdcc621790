/*
 * Parcelable.Creator behind MessageActivityEntity.CREATOR: it rebuilds entities through their
 * Parcel constructor.
 */
package cn.welsadex.course.domain.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过parcelable传递对象
 */
final class MessageActivityEntityCreator implements Parcelable.Creator {
	public MessageActivityEntity createEntity(Parcel source) {
		return new MessageActivityEntity(source);
	}

	public MessageActivityEntity[] newEntityArray(int size) {
		return new MessageActivityEntity[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		// Object-typed interface methods delegate to typed helpers.
		return this.createEntity(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newEntityArray(size);
	}

}
