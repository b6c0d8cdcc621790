/*
 * Holds a course badge. It writes three fields to a Parcel and reads them back in the same order,
 * so it can travel between components.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Course mark (badge): image, title and colour. The title is read back as the mark's name.
 */
public class MarkEntity implements Parcelable {
	private String imageUrl;
	private String title;
	private int color;

	public MarkEntity() {
	}

	/**
	 * Reads imageUrl, title and color in the order writeToParcel writes them. Changing one order
	 * without the other would shift each value into the wrong field.
	 */
	MarkEntity(Parcel parcel) {
		this.imageUrl = parcel.readString();
		this.title = parcel.readString();
		this.color = parcel.readInt();
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return this.title;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return this.color;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.imageUrl);
		parcel.writeString(this.title);
		parcel.writeInt(this.color);
	}

	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds a MarkEntity
	 * from a Parcel.
	 */
	public static final Creator CREATOR = new MarkEntityCreator();
}
