/*
 * Parcelable creator for MarkEntity: createFromParcel hands the parcel to MarkEntity's parcel
 * constructor through readMarkEntity, and newArray allocates a MarkEntity array of the requested
 * size.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

final class MarkEntityCreator implements Parcelable.Creator {
	public MarkEntity readMarkEntity(Parcel parcel) {
		return new MarkEntity(parcel);
	}

	public MarkEntity[] newMarkEntityArray(int size) {
		return new MarkEntity[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readMarkEntity(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newMarkEntityArray(size);
	}
}
