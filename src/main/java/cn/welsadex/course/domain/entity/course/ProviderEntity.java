/*
 * Holds a provider's id, name, intro, avatar URL, integer type and details, and flattens them into
 * a Parcel so they can be rebuilt through CREATOR. writeToParcel and the Parcel constructor share
 * one fixed order, four strings, then the int type, then details, and must change together. Fields
 * are package-private, so code in the same package can read them directly.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderEntity implements Parcelable {
	String id;
	String name;
	String intro;
	String avatarUrl;
	/**
	 * Carried with writeInt/readInt, so it defaults to 0 and cannot be null; only setProviderType
	 * and parceling set it.
	 */
	int providerType;
	String details;

	public ProviderEntity() {
	}

	ProviderEntity(Parcel parcel) {
		this.id = parcel.readString();
		this.name = parcel.readString();
		this.intro = parcel.readString();
		this.avatarUrl = parcel.readString();
		this.providerType = parcel.readInt();
		this.details = parcel.readString();
	}

	public String getId() {
		return id;
	}

	public void setProviderType(int type) {
		this.providerType = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return this.intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDetails() {
		return this.details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	@Override
	public String toString() {
		// Labels use m-prefixed names that differ from the field names, for example providerType
		// prints as mPType.
		return "ProviderEntity [mId=" + id + ", mName=" + name + ", mIntro=" + intro + ", mAvatarUrl=" + avatarUrl + ", mPType=" + providerType + ", mDetails=" + details + "]";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.id);
		parcel.writeString(this.name);
		parcel.writeString(this.intro);
		parcel.writeString(this.avatarUrl);
		parcel.writeInt(this.providerType);
		parcel.writeString(this.details);
	}

	public static final Creator CREATOR = new ProviderEntityCreator();
}
