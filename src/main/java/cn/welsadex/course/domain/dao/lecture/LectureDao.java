/*
 * Persists a course's lecture data in the LECTURE SQLite table through greenDAO, and turns server
 * JSON into Lecture and LectureGroup objects. A course outline is stored flat: parseSections
 * builds groups of lectures, and insertSections writes each group as a TYPE 0 row and each lecture
 * as a TYPE 1 row tied to its group by CHAPTER_INDEX. loadSections then rebuilds the groups from
 * those rows. The hand-written queries index cursors by LectureDao$Properties ordinals, so they
 * depend on the column order in createTable, which bindValues and readEntity also follow. Each
 * column is filled from the Lecture accessor used in bindValues, whose name often differs from the
 * column's.
 */
package cn.welsadex.course.domain.dao.lecture;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.welsadex.course.domain.DaoSession;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureDao extends AbstractDao<Lecture, String> {
	public static final String TABLENAME = "LECTURE";
	
	/**
	 * Kept so attachEntity can hand the session to each entity that greenDAO attaches through this
	 * DAO.
	 */
	private DaoSession daoSession;

	public LectureDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}
	
	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
		// a database that already has the table. The column order here fixes the Properties
		// ordinals, the 1-based bind indices in bindValues and the offsets in readEntity.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'LECTURE' (" +
				"'LECTURE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: lectureId
				"'TITLE' TEXT NOT NULL ," + // 1: title
				"'DESCRIPTION' TEXT," + // 2: description
				"'URL' TEXT," + // 3: url
				"'DATA_SIZE' INTEGER," + // 4: dataSize
				"'TYPE' INTEGER," + // 5: type
				"'ASSET_TYPE' TEXT," + // 6: assetType
				"'PROGRESS_STATUS' REAL," + // 7: progressStatus
				"'MARK_TYPE' INTEGER," + // 8: markType
				"'IS_OFFLINE_MARK' INTEGER," + // 9: isOfflineMark
				"'LENGTH' INTEGER," + // 10: length
				"'CHAPTER_INDEX' INTEGER," + // 11: chapterIndex
				"'LECTURE_INDEX' INTEGER," + // 12: lectureIndex
				"'INDEX' INTEGER," + // 13: index
				"'CAN_PREVIEW' INTEGER," + // 14: canPreview
				"'VIDEO_ID' TEXT," + // 15: videoId
				"'VERIFY_CODE' TEXT," + // 16: verifyCode
				"'COURSE_ID' TEXT NOT NULL );"); // 17: courseId
	}
	
	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that does not exist makes execSQL throw an
		// SQLException.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LECTURE'";
		db.execSQL(sql);
	}

	/**
	 * Parses a single lecture JSON object.
	 */
	public static Lecture parseLecture(JSONObject json) throws JSONException {
		// getString and getInt throw JSONException when _id, courseId, title or lectureNo is
		// missing, while status, videoId, videoMd5 and rType fall back to 0.0 or an empty string.
		// The courseId value goes into the resource field, which bindValues writes to COURSE_ID.
		Lecture lecture = new Lecture();
		lecture.setLectureId(json.getString("_id"));
		lecture.setResource(json.getString("courseId"));
		lecture.setRating((float) json.optDouble("status", 0.0));
		lecture.setChapterId(json.getString("title"));
		lecture.setCover(json.optString("videoId", ""));
		lecture.setThumbnail(json.optString("videoMd5", ""));
		lecture.setCommentCount(json.getInt("lectureNo"));
		lecture.setDescription(json.optString("rType", ""));
		return lecture;
	}
	
	/**
	 * Writes an entity into a greenDAO insert or update statement in column order, with bind index
	 * equal to ordinal plus one. clearBindings runs first because the statement is reused; a null
	 * field is skipped below, so its column stays NULL instead of keeping the previous entity's
	 * value.
	 */
	protected void bindValues(SQLiteStatement stmt, Lecture entity) {
		stmt.clearBindings();
		stmt.bindString(1, entity.getLectureId());
		// TITLE is NOT NULL and is bound from getChapterId with no null check, and bindString
		// rejects null, so an entity without a chapter id cannot be stored.
		stmt.bindString(2, entity.getChapterId());
 
		// DESCRIPTION is taken from getTitle; each nullable column below follows this pattern of
		// binding only a non-null value.
		String description = entity.getTitle();
		if (description != null) {
			stmt.bindString(3, description);
		}
 
		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(4, url);
		}
 
		Long dataSize = entity.getDuration();
		if (dataSize != null) {
			stmt.bindLong(5, dataSize);
		}
 
		Integer type = entity.getSortOrder();
		if (type != null) {
			stmt.bindLong(6, type);
		}
 
		String assetType = entity.getDescription();
		if (assetType != null) {
			stmt.bindString(7, assetType);
		}
 
		Float progressStatus = entity.getRating();
		if (progressStatus != null) {
			stmt.bindDouble(8, progressStatus);
		}
 
		Integer markType = entity.getStudentCount();
		if (markType != null) {
			stmt.bindLong(9, markType);
		}
 
		Boolean isOfflineMark = entity.getFree();
		if (isOfflineMark != null) {
			// Booleans are stored as 1 or 0; readEntity turns them back with getShort != 0, and
			// loadOfflineLectures matches them as the string "1".
			stmt.bindLong(10, isOfflineMark ? 1L: 0L);
		}
 
		Long length = entity.getCreateTime();
		if (length != null) {
			stmt.bindLong(11, length);
		}
 
		// CHAPTER_INDEX is taken from the play count, which insertSections sets and loadSections
		// filters on.
		Integer chapterIndex = entity.getPlayCount();
		if (chapterIndex != null) {
			stmt.bindLong(12, chapterIndex);
		}
 
		// LECTURE_INDEX is taken from the comment count, which the parse methods set to a running
		// index across the whole course.
		Integer lectureIndex = entity.getCommentCount();
		if (lectureIndex != null) {
			stmt.bindLong(13, lectureIndex);
		}
 
		Integer index = entity.getLength();
		if (index != null) {
			stmt.bindLong(14, index);
		}
 
		Boolean canPreview = entity.getPublished();
		if (canPreview != null) {
			stmt.bindLong(15, canPreview ? 1L: 0L);
		}
 
		String videoId = entity.getCover();
		if (videoId != null) {
			stmt.bindString(16, videoId);
		}
 
		String verifyCode = entity.getThumbnail();
		if (verifyCode != null) {
			stmt.bindString(17, verifyCode);
		}
		// COURSE_ID is NOT NULL and is bound from getResource with no null check, so the resource
		// must be set first, as insertSections and insertLectures do.
		stmt.bindString(18, entity.getResource());
	}

	/**
	 * Returns null for a null entity instead of throwing.
	 */
	public String getKey(Lecture entity) {
		if (entity != null) {
			return entity.getLectureId();
		} else {
			return null;
		}
	}

	/**
	 * Rebuilds an entity through the Lecture constructor, whose argument order must match the
	 * column order; offset is where this entity's columns begin in the row. Columns 0, 1 and 17
	 * are NOT NULL, so they are read without an isNull check.
	 */
	public Lecture readEntity(Cursor cursor, int offset) {
		Lecture entity = new Lecture(
			cursor.getString(offset + 0), // lectureId
			cursor.getString(offset + 1), // title
			cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // description
			cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // url
			cursor.isNull(offset + 4) ? null: cursor.getLong(offset + 4), // dataSize
			cursor.isNull(offset + 5) ? null: cursor.getInt(offset + 5), // type
			cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // assetType
			cursor.isNull(offset + 7) ? null: cursor.getFloat(offset + 7), // progressStatus
			cursor.isNull(offset + 8) ? null: cursor.getInt(offset + 8), // markType
			cursor.isNull(offset + 9) ? null: cursor.getShort(offset + 9) != 0, // isOfflineMark
			cursor.isNull(offset + 10) ? null: cursor.getLong(offset + 10), // length
			cursor.isNull(offset + 11) ? null: cursor.getInt(offset + 11), // chapterIndex
			cursor.isNull(offset + 12) ? null: cursor.getInt(offset + 12), // lectureIndex
			cursor.isNull(offset + 13) ? null: cursor.getInt(offset + 13), // index
			cursor.isNull(offset + 14) ? null: cursor.getShort(offset + 14) != 0, // canPreview
			cursor.isNull(offset + 15) ? null: cursor.getString(offset + 15), // videoId
			cursor.isNull(offset + 16) ? null: cursor.getString(offset + 16), // verifyCode
			cursor.getString(offset + 17) // courseId
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, Lecture entity, int offset) {
		// Only AbstractDao.refresh() reads into an existing entity, and the app never calls it.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * The key is the lecture id string set by the caller, so the SQLite row id is ignored.
	 */
	protected String updateKeyAfterInsert(Lecture entity, long rowId) {
		return entity.getLectureId();
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
	
	/**
	 * Runs greenDAO's attach step first, then stores daoSession on the entity.
	 */
	protected void attachEntity(Lecture entity) {
		super.attachEntity(entity);
		entity.setSession(daoSession);
	}

	/**
	 * The key is the first column, which matches lectureId's ordinal 0.
	 */
	public String readKey(Cursor cursor, int offset) {
		return cursor.getString(offset + 0);
	}

	/**
	 * Rebuilds the course outline in two passes. The first query reads only section rows (TYPE 0)
	 * in CHAPTER_INDEX order; its projection lists LECTURE_ID then TITLE, so ordinals 0 and 1 line
	 * up with it. On an error the stack trace is printed and the groups read so far are kept.
	 */
	public List loadSections(String courseId) {
		Cursor cursor = getDatabase().query(TABLENAME, new String[] { "LECTURE_ID", "TITLE"},
				"COURSE_ID=? and TYPE=?", new String[] {courseId, String.valueOf(0)}, null, null,
				"CHAPTER_INDEX ASC" );
		List<LectureGroup> lectureGroups = new ArrayList<LectureGroup>();
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					LectureGroup group = new LectureGroup();
					group.setId(cursor.getString(LectureDao$Properties.lectureId.ordinal));
					group.setTitle(cursor.getString(LectureDao$Properties.title.ordinal));
					lectureGroups.add(group);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			cursor = null;
		}
		// Second pass: group i, counted from 0, gets the TYPE 1 rows whose CHAPTER_INDEX is i + 1,
		// in LECTURE_INDEX order. insertSections stores the section at position i with
		// CHAPTER_INDEX i and its lectures with i + 1, so for the third section i is 2 and the
		// query asks for 3. This pairing holds only while the section rows carry indices 0, 1, 2
		// and so on with no gaps.
		for (int i=0; i < lectureGroups.size(); i++) {
			cursor = getDatabase().query(TABLENAME, null,
					"COURSE_ID=? AND TYPE=? AND CHAPTER_INDEX=? ",
					new String[] {courseId, String.valueOf(1), String.valueOf((i+1))}, null, null,
					"LECTURE_INDEX ASC");
			try {
				List<Lecture> lectures = new ArrayList<Lecture>();
				if (cursor != null) {
					while (cursor.moveToNext()) {
						Lecture lecture = new Lecture();
						// A null projection returns every column in table order, so Properties
						// ordinals are valid cursor indices here.
						lecture.setLectureId(cursor.getString(LectureDao$Properties.lectureId.ordinal));
						lecture.setChapterId(cursor.getString(LectureDao$Properties.title.ordinal));
						lecture.setDescription(cursor.getString(LectureDao$Properties.assetType.ordinal));
						lecture.setUrl(cursor.getString(LectureDao$Properties.url.ordinal));
						lecture.setDuration(cursor.getLong(LectureDao$Properties.dataSize.ordinal));
						lecture.setCreateTime(cursor.getLong(LectureDao$Properties.length.ordinal));
						lecture.setPublished(cursor.getInt(LectureDao$Properties.canPreview.ordinal)!=0);
						lecture.setCommentCount(cursor.getInt(LectureDao$Properties.lectureIndex.ordinal));
						lecture.setRating(cursor.getFloat(LectureDao$Properties.progressStatus.ordinal));
						lecture.setCover(cursor.getString(LectureDao$Properties.videoId.ordinal));
						lecture.setThumbnail(cursor.getString(LectureDao$Properties.verifyCode.ordinal));
						lectures.add(lecture);
					}
				}
				// If reading fails before this line, the group is left without the lectures of
				// this pass and the loop moves on to the next group.
				lectureGroups.get(i).setLectures(lectures);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
				cursor = null;
			}
		}
		// Returned as a raw List whose elements are LectureGroup objects.
		return lectureGroups;
	}
	
	/**
	 * Loads the lectures of a course whose IS_OFFLINE_MARK column is 1, filling only the id, the
	 * rating from PROGRESS_STATUS and the student count from MARK_TYPE. Rows where that column is
	 * NULL or 0 are left out.
	 */
	public List loadOfflineLectures(String courseId) {
		Cursor cursor = getDatabase().query(TABLENAME, null,
				LectureDao$Properties.courseId.columnName + "=? and " + LectureDao$Properties.isOfflineMark.columnName + "=?",
				new String[] {courseId, Integer.toString(1)},
				null, null, null);
		List<Lecture> lectures = new ArrayList<Lecture>();
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Lecture lecture = new Lecture();
					lecture.setLectureId(cursor.getString(LectureDao$Properties.lectureId.ordinal));
					lecture.setRating(cursor.getFloat(LectureDao$Properties.progressStatus.ordinal));
					lecture.setStudentCount(cursor.getInt(LectureDao$Properties.markType.ordinal));
					lectures.add(lecture);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			cursor = null;
		}
		return lectures;
	}

	/**
	 * Returns the lecture with the given primary key, or null when no row matches or the query
	 * fails; because LECTURE_ID is the primary key, the loop body runs at most once.
	 */
	public Lecture loadLectureById(String lectureId) {
		Cursor cursor = null;
		Lecture lecture = null;
		try {
			cursor = getDatabase().query(TABLENAME, null,
					LectureDao$Properties.lectureId.columnName + "=?",
					new String[] {lectureId},
					null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					lecture = new Lecture();
					// Only some columns are copied; TYPE, MARK_TYPE, IS_OFFLINE_MARK,
					// CHAPTER_INDEX and INDEX are not read.
					lecture.setResource(cursor.getString(LectureDao$Properties.courseId.ordinal));
					lecture.setLectureId(cursor.getString(LectureDao$Properties.lectureId.ordinal));
					lecture.setChapterId(cursor.getString(LectureDao$Properties.title.ordinal));
					lecture.setDescription(cursor.getString(LectureDao$Properties.assetType.ordinal));
					lecture.setUrl(cursor.getString(LectureDao$Properties.url.ordinal));
					lecture.setDuration((cursor.getLong(LectureDao$Properties.dataSize.ordinal)));
					lecture.setCreateTime(cursor.getLong(LectureDao$Properties.length.ordinal));
					lecture.setPublished(cursor.getInt(LectureDao$Properties.canPreview.ordinal)!=0);
					lecture.setCommentCount(cursor.getInt(LectureDao$Properties.lectureIndex.ordinal));
					lecture.setRating(cursor.getFloat(LectureDao$Properties.progressStatus.ordinal));
					lecture.setCover(cursor.getString(LectureDao$Properties.videoId.ordinal));
					lecture.setThumbnail(cursor.getString(LectureDao$Properties.verifyCode.ordinal));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lecture;
	}
	
	/**
	 * Finds a lecture by its course-wide LECTURE_INDEX, the running index the parse methods assign
	 * from 0, so 0 is the first lecture of the first section. The loop keeps the last matching
	 * row, and null means either no match or a failed query.
	 */
	public Lecture loadLecture(String courseId, int lectureIndex) {
		Cursor cursor = null;
		Lecture lecture = null;
		try {
			cursor = getDatabase().query(TABLENAME, null,
					LectureDao$Properties.lectureIndex.columnName + "=? and " + LectureDao$Properties.courseId.columnName + "=?",
					new String[] {Integer.toString(lectureIndex), courseId},
					null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					lecture = new Lecture();
					lecture.setResource(cursor.getString(LectureDao$Properties.courseId.ordinal));
					lecture.setLectureId(cursor.getString(LectureDao$Properties.lectureId.ordinal));
					lecture.setChapterId(cursor.getString(LectureDao$Properties.title.ordinal));
					lecture.setDescription(cursor.getString(LectureDao$Properties.assetType.ordinal));
					lecture.setUrl(cursor.getString(LectureDao$Properties.url.ordinal));
					lecture.setDuration((cursor.getLong(LectureDao$Properties.dataSize.ordinal)));
					lecture.setCreateTime(cursor.getLong(LectureDao$Properties.length.ordinal));
					lecture.setPublished(cursor.getInt(LectureDao$Properties.canPreview.ordinal)!=0);
					lecture.setCommentCount(cursor.getInt(LectureDao$Properties.lectureIndex.ordinal));
					lecture.setRating(cursor.getFloat(LectureDao$Properties.progressStatus.ordinal));
					lecture.setCover(cursor.getString(LectureDao$Properties.videoId.ordinal));
					lecture.setThumbnail(cursor.getString(LectureDao$Properties.verifyCode.ordinal));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lecture;
	}


	/**
	 * Stores a parsed outline for one course. insertOrReplace overwrites any row with the same
	 * LECTURE_ID, so saving an outline again updates its rows in place. The lectures passed in are
	 * modified: their resource, play count and sort order are set before they are written.
	 */
	public void insertSections(String courseId, List<LectureGroup> groups) {
		LectureDao dao = this;
		for (int i = 0; i < groups.size(); i++) {
			LectureGroup g = groups.get(i);
			// Each section is stored as a row of type 0
			Lecture group = new Lecture();
			group.setLectureId(g.getId());
			group.setResource(courseId);
			group.setChapterId(g.getTitle());
			group.setSortOrder(0);
			group.setPlayCount(i);
			group.setLength(i+1);
			dao.insertOrReplace(group);
			List<Lecture> lectures = groups.get(i).getLectures();
			for(int j = 0; j < lectures.size(); j++) {
				Lecture l = lectures.get(j);
				l.setResource(courseId);
				// Lectures of the section at position i get CHAPTER_INDEX i + 1, which
				// loadSections uses to attach them to that section; sort order 1 makes them TYPE 1
				// rows.
				l.setPlayCount(i+1);
				l.setSortOrder(1);
				dao.insertOrReplace(l);
			}
		}
	}
	
	/**
	 * Removes both the section rows and the lecture rows of the course, since both carry its id in
	 * COURSE_ID. A failure is printed and not rethrown, so callers cannot tell whether any rows
	 * were deleted.
	 */
	public void deleteByCourse(String courseId) {
		try {
			getDatabase().delete(TABLENAME, LectureDao$Properties.courseId.columnName + "=?", new String[] {courseId});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes lectures as TYPE 1 rows of the course without setting their play count. They appear
	 * in loadSections only if their CHAPTER_INDEX already equals a section position plus one.
	 */
	public void insertLectures(String courseId, List<Lecture> lectures) {
		LectureDao dao = this;
		for(int i = 0; i < lectures.size(); i++) {
			Lecture l = lectures.get(i);
			l.setResource(courseId);
			l.setSortOrder(1);
			dao.insertOrReplace(l);
		}
	}

	/**
	 * Parse courseware detail JSON data.
	 * 
	 * This method can parse the courseware detail JSON data to the entity object list.
	 * 
	 * @param json The data of courseware detail.
	 * @return Entity objects.
	 * @throws JSONException
	 */
	public List parseLectures(JSONObject json) throws JSONException {
		// A null object gives null rather than an empty list. A missing sections or lectures
		// array, or a lecture without _id, title or rType, throws JSONException.
		if (json == null) 
			return null;
		JSONArray sections = json.getJSONArray("sections");
		// The index is not reset per section; with two sections of 3 and 2 lectures, the comment
		// counts are 0, 1, 2, then 3, 4.
		int index = 0;
		List<Lecture> totalLectures = new ArrayList<Lecture>();
		for (int i = 0; i < sections.length(); i++) {
			JSONObject rs = sections.getJSONObject(i);
			List<Lecture> lectures = new ArrayList<Lecture>();
			JSONArray ls = rs.getJSONArray("lectures");
			// 生成每组的分数据 
			for (int j = 0; j < ls.length(); j++) {
				JSONObject r = ls.getJSONObject(j);
				Lecture l = new Lecture();
				l.setLectureId(r.getString("_id"));
				l.setChapterId(r.getString("title"));
				l.setDescription(r.getString("rType"));
				// url, videoMd5, status and preview leave their fields unset when absent; size and
				// length default to 0, and videoId defaults to an empty string.
				if (r.has("url")) {
					l.setUrl(r.getString("url"));
				}
				l.setDuration(r.optLong("size", 0));
				l.setCreateTime(r.optLong("length", 0));
				l.setCover(r.optString("videoId", ""));
				if (r.has("videoMd5")) {
					l.setThumbnail(r.getString("videoMd5"));
				}
				if (r.has("status")) {
					l.setRating((float) r.getDouble("status"));
				}
				l.setCommentCount(index);
				index++;
				if (r.has("preview")) {
					l.setPublished(r.getBoolean("preview"));
				}
				lectures.add(l);
			}
			// Section boundaries are dropped, and the flat list keeps the JSON order.
			totalLectures.addAll(lectures);
		}
		return totalLectures;
	}
	/**
	 * Parse courseware detail JSON data.
	 * 
	 * This method can parse the courseware detail JSON data to the menu list.
	 * 
	 * @param json The data of courseware detail.
	 * @return The menu list.
	 * @throws JSONException
	 */
	public List parseSections(JSONObject json) throws JSONException {
		// Applies the same per-lecture mapping as parseLectures but keeps the lectures grouped by
		// section; each section also needs _id and title.
		if (json == null) 
			return null;
		JSONArray sections = json.getJSONArray("sections");
		// As in parseLectures, the index runs across the whole course, and loadLecture later looks
		// lectures up by this value.
		int index = 0;
		List<LectureGroup> groups = new ArrayList<LectureGroup>();
		for (int i = 0; i < sections.length(); i++) {
			JSONObject rs = sections.getJSONObject(i);
			// 生成每组主数据 
			LectureGroup group = new LectureGroup();
			group.setId(rs.getString("_id"));
			group.setTitle(rs.getString("title"));
			List<Lecture> lectures = new ArrayList<Lecture>();
			JSONArray ls = rs.getJSONArray("lectures");
			// 生成每组的分数据 
			for (int j = 0; j < ls.length(); j++) {
				JSONObject r = ls.getJSONObject(j);
				Lecture l = new Lecture();
				l.setLectureId(r.getString("_id"));
				l.setChapterId(r.getString("title"));
				l.setDescription(r.getString("rType"));
				if (r.has("url")) {
					l.setUrl(r.getString("url"));
				}
				l.setDuration(r.optLong("size", 0));
				l.setCreateTime(r.optLong("length", 0));
				l.setCover(r.optString("videoId", ""));
				if (r.has("videoMd5")) {
					l.setThumbnail(r.getString("videoMd5"));
				}
				if (r.has("status")) {
					l.setRating((float) r.getDouble("status"));
				}
				l.setCommentCount(index);
				index++;
				if (r.has("preview")) {
					l.setPublished(r.getBoolean("preview"));
				}
				lectures.add(l);
			}
			group.setLectures(lectures);
			groups.add(group);
		}
		return groups;
	}
	
}
