/*
 * Holds one downloaded course's row (id, icon, title, number of downloaded lectures, total size
 * and time added) and lazily loads that course's lecture records through an attached DaoSession.
 * CourseDownloadEntityDao creates these objects from cursor rows and calls attachDaoSession on the
 * entities it loads or inserts, so their lecture list can be queried. An entity built by hand or
 * rebuilt from a Parcel has no session until that happens. The Parcelable methods carry only the
 * six column fields, so the session and any loaded lecture list do not cross a Parcel.
 */
package cn.welsadex.course.control.download.course.database;

import android.os.Parcel;
import android.os.Parcelable;

import de.greenrobot.dao.DaoException;

import java.util.List;

//课程的下载信息
public class CourseDownloadEntity implements Parcelable {
    
    /**
     * Primary key, stored in the COURSE_ID column; it must be non-null when the entity is saved,
     * because the DAO binds it with bindString, which rejects null.
     */
    private String CourseId;
    private String iconUrl;//课程的icon
    private String courseTitle;
    /**
     * Count of lecture records filed under this course; addLecture raises it and deleteLecture
     * lowers it by unboxing it, so it must be non-null before those calls.
     */
    private Integer totalDownload;
    private Long totalSize;
    /**
     * Milliseconds from System.currentTimeMillis() when addLecture first records the course;
     * CourseDownloadEntityDao.loadAll sorts on it, newest first.
     */
    private java.lang.Long addTime;
    
    public CourseDownloadEntity() {
    }
    
    /**
     * @param courseId（主键）
     * @param iconUrl
     * @param courseTitle
     * @param totalDownload
     * @param totalSize
     */
    public CourseDownloadEntity(String CourseId, String iconUrl, String courseTitle, Integer totalDownload,
        Long totalSize, java.lang.Long addTime) {
        this.CourseId = CourseId;
        this.iconUrl = iconUrl;
        this.courseTitle = courseTitle;
        this.totalDownload = totalDownload;
        this.totalSize = totalSize;
        this.addTime = addTime;
    }
    
    public String getCourseId() {
        return CourseId;
    }
    
    /**
     * Used when a course is first recorded: totalSize stays null, which the DAO stores as SQL
     * NULL.
     */
    public CourseDownloadEntity(String CourseId, String iconUrl, String courseTitle, Integer totalDownload,
        java.lang.Long addTime) {
        this.CourseId = CourseId;
        this.iconUrl = iconUrl;
        this.courseTitle = courseTitle;
        this.totalDownload = totalDownload;
        this.addTime = addTime;
        
    }
    
    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(DaoSession daoSession) {
        // Passing a null session also clears the DAO, which detaches the entity again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCourseDao() : null;
    }
    
    public void setTotalDownload(Integer totalDownload) {
        this.totalDownload = totalDownload;
    }
    
    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }
    
    public void setCourseId(String courseId) {
        CourseId = courseId;
    }
    
    public String getIconUrl() {
        return iconUrl;
    }
    
    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
    
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    
    public String getCourseTitle() {
        return courseTitle;
    }
    
    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
    
    public Integer getTotalDownload() {
        return totalDownload;
    }
    
    public Long getTotalSize() {
        return totalSize;
    }
    
    public Long getAddTime() {
        return addTime;
    }
    
    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted,
     * make changes to the target entity. */
    public List getLectureDownloadEntityList() {
        // The query runs outside the lock; if two threads race, the first list stored is kept and
        // the other is dropped.
        if (LectureDownloadEntityList == null) {
            if (daoSession == null) {
                // Reached by entities that were never loaded or inserted through the DAO, for
                // example ones rebuilt from a Parcel.
                throw new DaoException("Entity is detached from DAO context");
            }
            List LectureDownloadEntityListNew = daoSession.getLectureDao().loadByCourseId(CourseId);
            synchronized (this) {
                if (LectureDownloadEntityList == null) {
                    LectureDownloadEntityList = LectureDownloadEntityListNew;
                }
            }
        }
        return LectureDownloadEntityList;
    }
    
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLectureDownloadEntityList() {
        // getLecturesForCourse calls this before every read, so the next get queries current rows
        // instead of returning the list cached by an earlier load.
        LectureDownloadEntityList = null;
    }
    
    @Override
    public String toString() {
        return "CourseDownloadEntity [CourseId=" + CourseId + ", iconUrl=" + iconUrl + ", courseTitle=" + courseTitle
            + ", totalDownload=" + totalDownload + ", totalSize=" + totalSize + ", addTime=" + addTime
            + ", lectureDownloadEntityList=" + LectureDownloadEntityList + "]";
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; writeValue tags the
        // boxed numbers so that nulls survive the round trip.
        dest.writeString(this.CourseId);
        dest.writeString(this.iconUrl);
        dest.writeString(this.courseTitle);
        dest.writeValue(this.totalDownload);
        dest.writeValue(this.totalSize);
        dest.writeValue(this.addTime);
    }
    
    /**
     * Package-private constructor used by CourseDownloadEntityCreator.
     */
    CourseDownloadEntity(Parcel in) {
        this.CourseId = in.readString();
        this.iconUrl = in.readString();
        this.courseTitle = in.readString();
        this.totalDownload = (Integer)in.readValue(Integer.class.getClassLoader());
        this.totalSize = (Long)in.readValue(Long.class.getClassLoader());
        this.addTime = (Long)in.readValue(Long.class.getClassLoader());
    }
    
    public static final Parcelable.Creator CREATOR = new CourseDownloadEntityCreator();
    
    /**
     * Transient fields: they are set only through attachDaoSession and are never written to a
     * Parcel.
     */
    private transient DaoSession daoSession;
    private transient CourseDownloadEntityDao myDao;
    /**
     * Cache for getLectureDownloadEntityList; null means not loaded yet or reset.
     */
    private List LectureDownloadEntityList;
    
}
