/*
 * Describes one lecture of a course chapter, holding ids, title, media URLs, duration, counts and
 * publication flags, and can be carried between Android components as a Parcelable. Most numeric
 * and boolean fields use nullable wrapper types. The parcel methods write and read the fields in
 * one fixed order, and the full constructor takes its parameters in that same order. A database
 * session attached through setSession is transient and is not written to the parcel.
 */
package cn.welsadex.course.domain.entity.lecture;

import android.os.Parcel;
import android.os.Parcelable;

import cn.welsadex.course.domain.DaoSession;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

public class Lecture implements Parcelable {

    public static final Parcelable.Creator CREATOR = new LectureCreator();
    /**
     * Type strings that isSupportedType accepts; they are matched exactly.
     */
    public static String[] SUPPORTED_TYPES = {"video"};
    private String lectureId;

    private String chapterId;

    private String title;

    private String url;

    private String description;

    private Long duration;

    private Integer sortOrder;

    private Integer studentCount;

    private Float rating;

    private Boolean free;

    private Long createTime;

    private Integer playCount;

    private Integer commentCount;

    private Integer length;

    private Boolean published;

    private String cover;

    private String thumbnail;

    private String resource;

    public Lecture() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, which is not declaration order:
     * sortOrder comes before description.
     */
    Lecture(Parcel in) {
        lectureId = in.readString();
        chapterId = in.readString();
        title = in.readString();
        url = in.readString();
        // readValue pairs with writeValue, which stores a type tag before the value, so a null
        // wrapper comes back as null.
        duration = (Long) in.readValue(Long.class.getClassLoader());
        sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        rating = (Float) in.readValue(Float.class.getClassLoader());
        studentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        free = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createTime = in.readLong();
        playCount = (Integer) in.readValue(Integer.class.getClassLoader());
        commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        length = (Integer) in.readValue(Integer.class.getClassLoader());
        published = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cover = in.readString();
        thumbnail = in.readString();
        resource = in.readString();
    }

    /**
     * Parameters follow the parcel order rather than declaration order, so positional callers must
     * pass sortOrder before description.
     */
    public Lecture(String lectureId, String chapterId, String title, String url,
                   Long duration, Integer sortOrder, String description, Float rating,
                   Integer studentCount, Boolean free, Long createTime, Integer playCount,
                   Integer commentCount, Integer length, Boolean published, String cover, String thumbnail, String resource) {
        this.lectureId = lectureId;
        this.chapterId = chapterId;
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.sortOrder = sortOrder;
        this.description = description;
        this.rating = rating;
        this.studentCount = studentCount;
        this.free = free;
        this.createTime = createTime;
        this.playCount = playCount;
        this.commentCount = commentCount;
        this.length = length;
        this.published = published;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.resource = resource;
    }

    /**
     * A linear, case-sensitive scan: "video" returns true, while "Video" or null return false.
     */
    public static boolean isSupportedType(String type) {
        if (type == null) {
            return false;
        }
        for (int i = 0; i < SUPPORTED_TYPES.length; i ++) {
            if (SUPPORTED_TYPES[i].equals(type)) {
                return true;
            }
        }
        return false;
    }

    public String getLectureId() {
        return lectureId;
    }

    /**
     * Transient, and not written by writeToParcel, so a Lecture rebuilt from a parcel has no
     * session until setSession is called.
     */
    private transient DaoSession daoSession;

    private transient LectureDao myDao;

    /**
     * Caches the lecture DAO taken from the session. Passing null clears both fields, so no DAO
     * outlives its session.
     */
    public void setSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLectureDao() : null;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setStudentCount(Integer studentCount) {
        this.studentCount = studentCount;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getDuration() {
        return duration;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Float getRating() {
        return rating;
    }

    public Integer getStudentCount() {
        return studentCount;
    }

    public Boolean getFree() {
        return free;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getLength() {
        return length;
    }

    public Boolean getPublished() {
        return published;
    }

    public String getCover() {
        return cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getResource() {
        return resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString and wrappers through writeValue. Each call here must keep
        // its position and its kind in step with the Parcel constructor.
        dest.writeString(lectureId);
        dest.writeString(chapterId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeValue(duration);
        dest.writeValue(sortOrder);
        dest.writeString(description);
        dest.writeValue(rating);
        dest.writeValue(studentCount);
        dest.writeValue(free);
        dest.writeLong(createTime);
        dest.writeValue(playCount);
        dest.writeValue(commentCount);
        dest.writeValue(length);
        dest.writeValue(published);
        dest.writeString(cover);
        dest.writeString(thumbnail);
        dest.writeString(resource);
    }
}
