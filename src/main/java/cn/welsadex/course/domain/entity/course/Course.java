/*
 * Describes one course as an Android Parcelable so instances can be flattened into a Parcel and
 * rebuilt from it. Most fields are boxed types, so null means not set, and writeValue/readValue
 * carry that null through a round trip; strings go through writeString/readString. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Marks are held as a
 * raw list of MarkEntity items, and getFirstMark and getMarkName look only at the first of them,
 * returning null when the list is missing or empty.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Course implements Parcelable {
	/**
	 * Android finds this static field by the name CREATOR when it unparcels a Course.
	 */
	public static final Parcelable.Creator CREATOR = new CourseCreator();
	private String title;
	private String subtitle;
	private String author;
	private String summary;
	private String coverUrl;
	private String legacyCode;
	private String language;
	private String teacher;
	private String location;
	private Float rating;
	private Integer studentCount;
	private Integer lessonCount;
	private Long createdAt;
	private Long updatedAt;
	private Float price;
	private Boolean free;
	private Long durationMillis;
	private Float score;
	private Float discount;
	private Long expireTime;
	private String shortDescription;
	private Boolean enrolled;
	/**
	 * Raw list expected to hold MarkEntity items; both public constructors leave it null until
	 * setMarks is called.
	 */
	private List marks;

	public Course() {
	}

	/**
	 * Rebuilds a course from a parcel, reading each value in the same order writeToParcel writes
	 * it; adding, removing or reordering a field on one side without the other shifts every later
	 * read.
	 */
	Course(Parcel parcel) {
		this.title = parcel.readString();
		this.subtitle = parcel.readString();
		this.author = parcel.readString();
		this.summary = parcel.readString();
		this.coverUrl = parcel.readString();
		this.legacyCode = parcel.readString();
		this.language = parcel.readString();
		this.teacher = parcel.readString();
		this.location = parcel.readString();
		this.rating = (Float) parcel.readValue(Float.class.getClassLoader());
		this.studentCount = (Integer) parcel.readValue(Integer.class.getClassLoader());
		this.lessonCount = (Integer) parcel.readValue(Integer.class.getClassLoader());
		// Read as a plain long to match the writeLong in writeToParcel, so createdAt comes back
		// non-null even though the field is boxed.
		this.createdAt = parcel.readLong();
		this.updatedAt = (Long) parcel.readValue(Long.class.getClassLoader());
		this.price = (Float) parcel.readValue(Float.class.getClassLoader());
		this.free = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		this.durationMillis = (Long) parcel.readValue(Long.class.getClassLoader());
		this.score = (Float) parcel.readValue(Float.class.getClassLoader());
		this.discount = (Float) parcel.readValue(Float.class.getClassLoader());
		this.expireTime = (Long) parcel.readValue(Long.class.getClassLoader());
		this.shortDescription = parcel.readString();
		this.enrolled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		// A fresh list is created first because readList fills the list it is given, using
		// MarkEntity's class loader to rebuild each element; marks is therefore never null after
		// unparceling.
		this.marks = new ArrayList();
		parcel.readList(this.marks, MarkEntity.class.getClassLoader());
	}

	/**
	 * Sets every field except marks; coverUrl, updatedAt and expireTime have no setters, so this
	 * constructor or a parcel is the only way to give them values.
	 */
	public Course(String title, String subtitle, String author, String summary, String coverUrl, String legacyCode, String language, String teacher, String location, Float rating, Integer studentCount, Integer lessonCount, Long createdAt, Long updatedAt, Float price, Boolean free, Long durationMillis, Float score,
			Float discount, Long expireTime, String shortDescription, Boolean enrolled) {
		this.title = title;
		this.subtitle = subtitle;
		this.author = author;
		this.summary = summary;
		this.coverUrl = coverUrl;
		this.legacyCode = legacyCode;
		this.language = language;
		this.teacher = teacher;
		this.location = location;
		this.rating = rating;
		this.studentCount = studentCount;
		this.lessonCount = lessonCount;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.price = price;
		this.free = free;
		this.durationMillis = durationMillis;
		this.score = score;
		this.discount = discount;
		this.expireTime = expireTime;
		this.shortDescription = shortDescription;
		this.enrolled = enrolled;
	}

	public List getMarks() {
		return this.marks;
	}

	public void setFree(Boolean free) {
		this.free = free;
	}

	public void setRating(Float rating) {
		this.rating = rating;
	}

	public void setStudentCount(Integer studentCount) {
		this.studentCount = studentCount;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMarks(List marks) {
		this.marks = marks;
	}

	/**
	 * Returns the first element cast to MarkEntity, or null when marks is null or empty.
	 */
	public MarkEntity getFirstMark() {
		if (this.marks != null && !this.marks.isEmpty()) {
			return (MarkEntity) this.marks.get(0);
		}
		return null;
	}

	public void setEnrolled(Boolean enrolled) {
		this.enrolled = enrolled;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setLessonCount(Integer lessonCount) {
		this.lessonCount = lessonCount;
	}

	public void setDurationMillis(Long durationMillis) {
		this.durationMillis = durationMillis;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Null when there is no first mark, otherwise that mark's getName().
	 */
	public String getMarkName() {
		MarkEntity mark = getFirstMark();
		return mark == null ? null : mark.getName();
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return this.title;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * 0 means the parcel carries no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	/**
	 * Still written and read as the sixth string in the parcel, so dropping it means changing both
	 * writeToParcel and the Parcel constructor together.
	 */
	@Deprecated
	public void setLegacyCode(String code) {
		this.legacyCode = code;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getCoverUrl() {
		return this.coverUrl;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Deprecated
	public String getLegacyCode() {
		return this.legacyCode;
	}

	public void setShortDescription(String description) {
		this.shortDescription = description;
	}

	public String getLanguage() {
		return this.language;
	}

	public String getTeacher() {
		return this.teacher;
	}

	public String getLocation() {
		return this.location;
	}

	/**
	 * True only when rating is set and at least 1.0: a rating of 1.0 gives true, 0.9 gives false,
	 * and a null rating gives false without unboxing.
	 */
	public boolean isHighlyRated() {
		return this.rating != null && this.rating.floatValue() >= 1.0f;
	}

	public Float getRating() {
		return this.rating;
	}

	public Integer getStudentCount() {
		return this.studentCount;
	}

	public Integer getLessonCount() {
		return this.lessonCount;
	}

	public Long getCreatedAt() {
		return this.createdAt;
	}

	public Long getUpdatedAt() {
		return this.updatedAt;
	}

	public Float getPrice() {
		return this.price;
	}

	public Boolean getFree() {
		return this.free;
	}

	public Long getDurationMillis() {
		return this.durationMillis;
	}

	public Float getScore() {
		return this.score;
	}

	public Float getDiscount() {
		return this.discount;
	}

	/**
	 * Flattens the course in the fixed order the Parcel constructor reads back; flags are not
	 * used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.title);
		parcel.writeString(this.subtitle);
		parcel.writeString(this.author);
		parcel.writeString(this.summary);
		parcel.writeString(this.coverUrl);
		parcel.writeString(this.legacyCode);
		parcel.writeString(this.language);
		parcel.writeString(this.teacher);
		parcel.writeString(this.location);
		parcel.writeValue(this.rating);
		parcel.writeValue(this.studentCount);
		parcel.writeValue(this.lessonCount);
		// createdAt is unboxed and written as a raw long so it pairs with readLong; it has to be
		// non-null at this point or unboxing throws NullPointerException.
		parcel.writeLong(this.createdAt.longValue());
		parcel.writeValue(this.updatedAt);
		parcel.writeValue(this.price);
		parcel.writeValue(this.free);
		parcel.writeValue(this.durationMillis);
		parcel.writeValue(this.score);
		parcel.writeValue(this.discount);
		parcel.writeValue(this.expireTime);
		parcel.writeString(this.shortDescription);
		parcel.writeValue(this.enrolled);
		// Written last, matching the readList call that ends the Parcel constructor.
		parcel.writeList(this.marks);
	}

	public Long getExpireTime() {
		return this.expireTime;
	}

	public String getShortDescription() {
		return this.shortDescription;
	}

	public Boolean getEnrolled() {
		return this.enrolled;
	}
}
