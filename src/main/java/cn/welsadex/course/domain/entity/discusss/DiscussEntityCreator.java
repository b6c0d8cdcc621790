/*
 * Rebuilds DiscussEntity objects from a Parcel, and makes the arrays that the Parcelable framework
 * fills with them.
 */
package cn.welsadex.course.domain.entity.discusss;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DiscussEntity objects from a Parcel.
 */
final class DiscussEntityCreator implements Parcelable.Creator {
    public DiscussEntity createEntity(Parcel source) {
        return new DiscussEntity(source);
    }

    public DiscussEntity[] newEntityArray(int size) {
        return new DiscussEntity[size];
    }

    /**
     * Passes the Parcel to the DiscussEntity(Parcel) constructor through createEntity.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return this.createEntity(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newEntityArray(size);
    }
}
