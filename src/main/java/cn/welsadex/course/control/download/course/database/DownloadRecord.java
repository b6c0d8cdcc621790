/*
 * Holds one lecture's download row: lecture and course ids, order position and size in bytes. All
 * four are set only by the constructors and read through getters.
 */
package cn.welsadex.course.control.download.course.database;

//讲集的下载信息，LECTURE_DOWNLOAD_ENTITY 表的一行
public class DownloadRecord {
    
    private String lectureId;
    private String courseId;
    /**
     * Position and size are boxed so a row whose columns are null can be carried without inventing
     * a default.
     */
    private Integer lectureOrderPosition;
    private Long lectureSizeBytes;
    
    /**
     * Leaves lectureSizeBytes null. addLecture uses this form when a lecture is queued.
     */
    public DownloadRecord(String lectureId, String courseId, int lectureOrderPosition) {
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.lectureOrderPosition = lectureOrderPosition;
    }
    
    /**
     * Takes all four values as given, including nulls for position and size.
     */
    public DownloadRecord(String lectureId, String courseId, Integer lectureOrderPosition, Long lectureSizeBytes) {
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.lectureOrderPosition = lectureOrderPosition;
        this.lectureSizeBytes = lectureSizeBytes;
    }
    
    public String getLectureId() {
        return lectureId;
    }
    
    public String getCourseId() {
        return courseId;
    }
    
    public Integer getLectureOrderPosition() {
        return lectureOrderPosition;
    }
    
    public Long getLectureSizeBytes() {
        return lectureSizeBytes;
    }
}
