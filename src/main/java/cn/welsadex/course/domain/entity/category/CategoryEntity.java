package cn.welsadex.course.domain.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course category, passed to the category page as an Intent extra. The Parcel constructor and
 * writeToParcel keep the same field order.
 */
public class CategoryEntity implements Parcelable {
	private String id;
	private String name;
	private String iconUrl;

	public CategoryEntity() {
	}

	CategoryEntity(Parcel parcel) {
		this.id = parcel.readString();
		this.name = parcel.readString();
		this.iconUrl = parcel.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.id);
		parcel.writeString(this.name);
		parcel.writeString(this.iconUrl);
	}

	public static final Creator CREATOR = new CategoryEntityCreator();
}
