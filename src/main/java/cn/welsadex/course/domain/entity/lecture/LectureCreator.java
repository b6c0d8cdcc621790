package cn.welsadex.course.domain.entity.lecture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Lecture objects from a Parcel. The generic Creator methods delegate to the typed
 * helpers.
 */
final class LectureCreator implements Parcelable.Creator {
	public Lecture readLecture(Parcel parcel) {
		return new Lecture(parcel);
	}

	public Lecture[] newLectureArray(int size) {
		return new Lecture[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readLecture(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newLectureArray(size);
	}
}
