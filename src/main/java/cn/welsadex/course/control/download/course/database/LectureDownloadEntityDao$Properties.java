package cn.welsadex.course.control.download.course.database;

/** Properties of the lecture download entity, used for queries and column names.
 */
public class LectureDownloadEntityDao$Properties {
    
    /**
     * The numbers follow the column order in createTable, from LECTURE_ID at 0 to
     * LECTURE_SIZE_BYTES at 3. The names must match its columns.
     */
    public static final b.a.a.g lectureId = new b.a.a.g(0, String.class,
        "LectureId", true, "LECTURE_ID");
    public static final b.a.a.g courseId = new b.a.a.g(1, String.class,
        "CourseId", false, "COURSE_ID");
    public static final b.a.a.g lectureOrderPosition = new b.a.a.g(2,
        Integer.class, "LectureOrderPosition", false, "LECTURE_ORDER_POSITION");
    public static final b.a.a.g lectureSizeBytes = new b.a.a.g(3, Long.class,
        "LectureSizeBytes", false, "LECTURE_SIZE_BYTES");
};
