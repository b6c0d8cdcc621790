/*
 * Declares greenDAO column descriptors for the LECTURE table, one static Property per column. Each
 * one gives the column's ordinal, Java type, property name, primary-key flag and SQL column name.
 * LectureDao uses the ordinal as a cursor column index when it queries every column, and the
 * column name when it builds selection strings. The ordinals must therefore stay in step with the
 * column order in LectureDao.createTable.
 */
package cn.welsadex.course.domain.dao.lecture;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Lecture.
 */
public class LectureDao$Properties {
	/**
	 * The only property flagged as primary key; its ordinal 0 is also the column readKey reads.
	 */
	public final static Property lectureId = new Property(0, String.class, "lecture_id", true, "LECTURE_ID");
	public final static Property title = new Property(1, String.class, "title", false, "TITLE");
	public final static Property description = new Property(2, String.class, "description", false, "DESCRIPTION");
	public final static Property url = new Property(3, String.class, "url", false, "URL");
	public final static Property dataSize = new Property(4, Long.class, "data_size", false, "DATA_SIZE");
	public final static Property type = new Property(5, Integer.class,"type", false, "TYPE");
	public final static Property assetType = new Property(6, String.class, "asset_type", false, "ASSET_TYPE");
	public final static Property progressStatus = new Property(7, Float.class, "progress_status", false, "PROGRESS_STATUS");
	public final static Property markType = new Property(8, Integer.class, "mark_type", false, "MARK_TYPE");
	/**
	 * Stored as INTEGER 1 or 0, and loadOfflineLectures selects the rows where this column equals
	 * 1.
	 */
	public final static Property isOfflineMark = new Property(9, Boolean.class, "is_offline_mark", false, "IS_OFFLINE_MARK");
	public final static Property length = new Property(10, Long.class, "length", false, "LENGTH");
	public final static Property chapterIndex = new Property(11, Integer.class, "chapter_index", false, "CHAPTER_INDEX");
	public final static Property lectureIndex = new Property(12, Integer.class, "lecture_index", false, "LECTURE_INDEX");
	public final static Property index = new Property(13, Integer.class, "index", false, "INDEX");
	public final static Property canPreview = new Property(14, Boolean.class, "can_preview", false, "CAN_PREVIEW");
	public final static Property videoId = new Property(15, String.class, "video_id", false, "VIDEO_ID");
	public final static Property verifyCode = new Property(16, String.class, "verify_code", false, "VERIFY_CODE");
	/**
	 * Ordinal 17 is the last column; bindValues binds it at statement index 18 because SQLite bind
	 * indices start at 1.
	 */
	public final static Property courseId = new Property(17, String.class, "course_id", false, "COURSE_ID");
}
