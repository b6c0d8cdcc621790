package cn.welsadex.course.domain.dao;

import b.a.a.g;

/**
 * Column properties of the HISTORY table.
*/
public class HistoryDao$Properties {
	/**
	 * These two constants list COURSE_ID and LAST_ACCESS_TIME in the same order as the CREATE
	 * TABLE statement.
	 */
	public final static g courseId = new g(0, String.class, "course_id", true, "COURSE_ID");
	public final static g lastAccessTime = new g(1, long.class, "last_access_time", false, "LAST_ACCESS_TIME");
}
