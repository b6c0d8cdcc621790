package cn.welsadex.course.domain.dao.lecture;

import b.a.a.g;

/**
 * Properties of entity Lecture.
 */
public class LectureDao$Properties {
	/**
	 * The first argument is the column's position in createTable and the cursor offset used in
	 * readEntity. The last argument is the column name. Only lectureId passes true, and LECTURE_ID
	 * is the table's primary key.
	 */
	public final static g lectureId = new g(0, String.class, "lecture_id", true, "LECTURE_ID");
	public final static g title = new g(1, String.class, "title", false, "TITLE");
	public final static g description = new g(2, String.class, "description", false, "DESCRIPTION");
	public final static g url = new g(3, String.class, "url", false, "URL");
	public final static g dataSize = new g(4, Long.class, "data_size", false, "DATA_SIZE");
	public final static g type = new g(5, Integer.class,"type", false, "TYPE");
	public final static g assetType = new g(6, String.class, "asset_type", false, "ASSET_TYPE");
	public final static g progressStatus = new g(7, Float.class, "progress_status", false, "PROGRESS_STATUS");
	public final static g markType = new g(8, Integer.class, "mark_type", false, "MARK_TYPE");
	public final static g isOfflineMark = new g(9, Boolean.class, "is_offline_mark", false, "IS_OFFLINE_MARK");
	public final static g length = new g(10, Long.class, "length", false, "LENGTH");
	public final static g chapterIndex = new g(11, Integer.class, "chapter_index", false, "CHAPTER_INDEX");
	public final static g lectureIndex = new g(12, Integer.class, "lecture_index", false, "LECTURE_INDEX");
	public final static g index = new g(13, Integer.class, "index", false, "INDEX");
	public final static g canPreview = new g(14, Boolean.class, "can_preview", false, "CAN_PREVIEW");
	public final static g videoId = new g(15, String.class, "video_id", false, "VIDEO_ID");
	public final static g verifyCode = new g(16, String.class, "verify_code", false, "VERIFY_CODE");
	public final static g courseId = new g(17, String.class, "course_id", false, "COURSE_ID");
}
