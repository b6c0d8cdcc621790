/*
 * Describes each column of LECTURE_DOWNLOAD_ENTITY for greenDAO queries; the ordinals follow the
 * column order of CREATE TABLE, and CourseDownloadManager uses the column names to build raw SQL.
 */
package cn.welsadex.course.control.download.course.database;

import de.greenrobot.dao.Property;

/** Properties of the lecture download entity, used for queries and column names.
 */
public class LectureDownloadEntityDao$Properties {
    
    public static final Property lectureId = new Property(0, String.class,
        "LectureId", true, "LECTURE_ID");
    public static final Property courseId = new Property(1, String.class,
        "CourseId", false, "COURSE_ID");
    public static final Property lectureOrderPosition = new Property(2,
        Integer.class, "LectureOrderPosition", false, "LECTURE_ORDER_POSITION");
    public static final Property lectureSizeBytes = new Property(3, Long.class,
        "LectureSizeBytes", false, "LECTURE_SIZE_BYTES");
};
