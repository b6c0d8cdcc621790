/*
 * Parcelable creator for ProviderEntity: createFromParcel delegates to readProviderEntity, which
 * calls the package-private Parcel constructor, and newArray delegates to a typed allocator for an
 * array of the given size.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

final class ProviderEntityCreator implements Parcelable.Creator {
	public ProviderEntity readProviderEntity(Parcel parcel) {
		return new ProviderEntity(parcel);
	}

	public ProviderEntity[] newProviderEntityArray(int size) {
		return new ProviderEntity[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readProviderEntity(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newProviderEntityArray(size);
	}
}
