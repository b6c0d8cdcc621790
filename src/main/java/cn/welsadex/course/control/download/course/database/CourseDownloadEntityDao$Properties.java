package cn.welsadex.course.control.download.course.database;

/** Properties of entity CourseDownloadEntity, used for queries and column names.
 */
public class CourseDownloadEntityDao$Properties {
    
    /**
     * The leading numbers follow the column order in createTable, from COURSE_ID at 0 to ADD_TIME
     * at 5, and the upper-case names repeat its column names. Keep both in step when a column
     * changes.
     */
    public static final b.a.a.g courseId = new b.a.a.g(0, String.class,
        "CourseId", true, "COURSE_ID");
    public static final b.a.a.g iconUrl = new b.a.a.g(1, String.class,
        "iconUrl", false, "ICON_URL");
    public static final b.a.a.g courseTitle = new b.a.a.g(2, String.class,
        "courseTitle", false, "COURSE_TITLE");
    public static final b.a.a.g totalDownload = new b.a.a.g(3,
        Integer.class, "totalDownload", false, "TOTAL_DOWNLOAD");
    public static final b.a.a.g totalSize = new b.a.a.g(4,
        Long.class, "totalSize", false, "TOTAL_SIZE");
    public static final b.a.a.g addTime = new b.a.a.g(5, Long.class,
        "addTime", false, "ADD_TIME");
};
