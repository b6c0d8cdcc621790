/*
 * Rebuilds CourseDownloadEntity objects for the entity's CREATOR field by delegating to its Parcel
 * constructor, and allocates typed arrays when a Parcel holds an array of them.
 */
package cn.welsadex.course.control.download.course.database;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseDownloadEntityCreator implements Parcelable.Creator<CourseDownloadEntity> {
    
    @Override
    public CourseDownloadEntity createFromParcel(Parcel source) {
        // The new entity has no DaoSession attached.
        return new CourseDownloadEntity(source);
    }
    
    @Override
    public CourseDownloadEntity[] newArray(int size) {
        return new CourseDownloadEntity[size];
    }
    
}
