/*
 * Describes each column of COURSE_DOWNLOAD_ENTITY as a greenDAO Property: its ordinal, Java type,
 * property name, whether it is the primary key, and its SQL column name.
 * CourseDownloadEntityDao.loadAll reads cursor columns by these ordinals, so the ordinals must
 * follow the column order of the CREATE TABLE statement.
 */
package cn.welsadex.course.control.download.course.database;

import de.greenrobot.dao.Property;

/** Properties of entity CourseDownloadEntity, used for queries and column names.
 */
public class CourseDownloadEntityDao$Properties {
    
    public static final Property courseId = new Property(0, String.class,
        "CourseId", true, "COURSE_ID");
    public static final Property iconUrl = new Property(1, String.class,
        "iconUrl", false, "ICON_URL");
    public static final Property courseTitle = new Property(2, String.class,
        "courseTitle", false, "COURSE_TITLE");
    public static final Property totalDownload = new Property(3,
        Integer.class, "totalDownload", false, "TOTAL_DOWNLOAD");
    public static final Property totalSize = new Property(4,
        Long.class, "totalSize", false, "TOTAL_SIZE");
    public static final Property addTime = new Property(5, Long.class,
        "addTime", false, "ADD_TIME");
};
