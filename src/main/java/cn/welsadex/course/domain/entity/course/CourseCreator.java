package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Course objects from a Parcel. The generic Creator methods delegate to the typed
 * helpers.
 */
final class CourseCreator implements Parcelable.Creator {
	public Course readCourse(Parcel parcel) {
		return new Course(parcel);
	}

	public Course[] newCourseArray(int size) {
		return new Course[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readCourse(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newCourseArray(size);
	}
}
