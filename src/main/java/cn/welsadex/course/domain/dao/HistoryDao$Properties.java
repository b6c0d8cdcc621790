/*
 * Column metadata for the HISTORY table, where each ordinal matches that column's position in the
 * table.
 */
package cn.welsadex.course.domain.dao;

import de.greenrobot.dao.Property;

/**
 * Column properties of the HISTORY table.
*/
public class HistoryDao$Properties {
	public final static Property courseId = new Property(0, String.class, "course_id", true, "COURSE_ID");
	public final static Property lastAccessTime = new Property(1, long.class, "last_access_time", false, "LAST_ACCESS_TIME");
}
