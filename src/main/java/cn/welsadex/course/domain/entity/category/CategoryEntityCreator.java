/*
 * Rebuilds CategoryEntity objects from a Parcel, and makes the arrays that the Parcelable
 * framework fills with them.
 */
package cn.welsadex.course.domain.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CategoryEntity objects from a Parcel.
 */
final class CategoryEntityCreator implements Parcelable.Creator {
	public CategoryEntity readCategoryEntity(Parcel parcel) {
		return new CategoryEntity(parcel);
	}

	public CategoryEntity[] newCategoryEntityArray(int size) {
		return new CategoryEntity[size];
	}

	/**
	 * Gives back the typed result of readCategoryEntity. newArray gives an array of nulls whose
	 * runtime type is CategoryEntity[].
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return readCategoryEntity(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newCategoryEntityArray(size);
	}
}
