/*
 * Stores the download records of courses and their lectures in one SQLite database per signed-in
 * user, opened through greenDAO. getInstance returns the shared manager and, on every call, makes
 * sure the current user's database is open; until a user id exists, the DAO fields stay null and
 * most methods return empty results or do nothing. Every database name that is opened is also
 * added to a SharedPreferences set, so that deleteAllDbs can later clear them all. addLecture and
 * deleteLecture keep a course's totalDownload count in step with its lecture rows, and
 * deleteLecture removes a course once it has no lectures left.
 */
package cn.welsadex.course.control.download.course.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import cn.welsadex.course.common.preference.PreferenceCompat;
import cn.welsadex.course.control.account.AccountManager;

public class CourseDownloadManager {
	private static final String TAG = CourseDownloadManager.class.getSimpleName();
	/**
	 * Created lazily in getInstance under the class lock.
	 */
	private static CourseDownloadManager instance;

	public static CourseDownloadManager getInstance(Context context){
		if(instance == null){
			synchronized (CourseDownloadManager.class) {
				if(instance == null){
					instance = new CourseDownloadManager();
				}
			}
		}
		// Runs on every call, so a change of user reopens the database for the new user id; a null
		// id leaves the previous database open.
		instance.openDatabase(context, AccountManager.getInstance().getUserId());
		return instance;
	}

	/**
	 * Combined with the user id to form the file name; for example, user 42 gets DownloadCourse42.
	 */
	private static String dbNamePrefix = "DownloadCourse";

	/**
	 * Name of the open database; openDatabase compares against it to skip reopening the same one.
	 */
	private String currentDbName = null;
	
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private CourseDownloadEntityDao courseDao;
	private LectureDownloadEntityDao lectureDao;
	
	/**
	 * SharedPreferences file and key that hold the set of every database name opened so far.
	 */
	private String spName = "sp_name_LectureCourseSql";
	private String allDbsKey = "all_dbs";

	public CourseDownloadEntityDao getCourseDao() {
		return courseDao;
	}

	public String getCourseIdForLecture(String lectureId) {
		String courseId = null;
		if (lectureDao == null) {
			return courseId;
		}

		// Stays null when no record has this lecture id.
		DownloadRecord record = (DownloadRecord) lectureDao.load(lectureId);
		if (record != null) {
			courseId = record.getCourseId();
		}

		return courseId;
	}

	public void openDatabase(Context context, String userId){

		if(null == userId){
			return;//未登录
		}

		String dbName = dbNamePrefix + userId;
		// TextUtils.equals is null-safe, so the first call, made while currentDbName is still
		// null, always continues.
		if(TextUtils.equals(dbName, currentDbName)){
			return;//已经打开
		}

		currentDbName = dbName;//保存DB name

		// Registered before opening, so that deleteAllDbs can find this database later.
		registerDb(context, currentDbName);

        // Closes the previous user's database before the DAO fields are replaced; DAOs and
        // entities from the old session must not be used after this.
        closeDatabase();
		
		// The helper creates the tables on first open, and on a version change drops and recreates
		// them, which loses the stored records.
		CourseDownloadUpgradeHelper helper = new CourseDownloadUpgradeHelper(context, dbName, null);
		// DaoMaster also turns on foreign keys for this connection, which the cascade delete on
		// the lecture table needs.
		daoMaster = new DaoMaster(helper.getWritableDatabase());
		daoSession = daoMaster.newSession();

		courseDao = daoSession.getCourseDao();
		lectureDao = daoSession.getLectureDao();
	}

    private void closeDatabase() {
        if(daoMaster != null){
            daoMaster.getDatabase().close();
        }
    }

    @SuppressLint("NewApi")
	private void saveAllDbs(Context context, Set set){
		SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		// putStringSet needs API 11; older devices go through PreferenceCompat.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			SharedPreferences.Editor editor = sp.edit();
			editor.putStringSet(allDbsKey, set);
			// commit writes the preferences synchronously before it returns.
			editor.commit();
			Log.i("test", " save all db " + set.toString());
		}else{
			PreferenceCompat.putStringSet(sp, allDbsKey, set);
		}
	}

    @SuppressLint("NewApi")
	private Set loadAllDbs(Context context){
		SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		Set set = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			Set set_tmp = new HashSet();
			set = sp.getStringSet(allDbsKey, set_tmp);
			Log.i("test", " get All db  " + set.toString());
		}else{
			set = PreferenceCompat.getStringSet(sp, allDbsKey);
		}
		
		return set;
	}

	/**
	 * Adds dbName to the stored set unless it is already there, so reopening a known database
	 * writes nothing.
	 */
	private void registerDb(Context context, String dbName){
		Set set = loadAllDbs(context);
		if(null == set){
			set = new HashSet();
		}
		if(set.contains(dbName)){
			return;
		}
		
		// The set is copied before adding, because the set returned by getStringSet must not be
		// modified in place.
		Set set2 = new HashSet(set);
		set2.add(dbName);

		saveAllDbs(context, set2);
	}

	/**
	 * 拼接条件
	 */
	private String buildCourseIdFilter(String... courseIds) {
		// For the ids a and b this builds (COURSE_ID = 'a'OR COURSE_ID = 'b'); sqlEscapeString
		// quotes each id and doubles any single quote inside it.
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for (int i = 0; i < courseIds.length; i++) {
			if (i > 0) {
              sb.append("OR ");
            }
            sb.append(LectureDownloadEntityDao$Properties.courseId.columnName);
            // String.valueOf turns a null id into the text null, which is then quoted as 'null'.
            sb.append(" = " + DatabaseUtils.sqlEscapeString(String.valueOf(courseIds[i])));
		}
		
		sb.append(")");
		return sb.toString();
	}


	/**
	 * 添加课程讲集，并且保存讲集的信息
	 */
	public void addLecture(final String courseId, String courseIcon, String courseTitle, final String lectureId, final int lectureOrderPosition) {
		// Does nothing until a user's database is open.
		if (courseDao == null || lectureDao == null) {
			return;
		}
		
		CourseDownloadEntity courseEntity = (CourseDownloadEntity) courseDao.load(courseId);
		// First lecture of a course not yet recorded: the course row starts with a count of 1 and
		// the current time.
		if (courseEntity == null) {
			courseEntity = new CourseDownloadEntity(courseId, courseIcon, courseTitle, 1, System.currentTimeMillis());
			courseDao.insertOrReplace(courseEntity);
		}else {
			// The count rises only when this lecture id is new or was filed under another course.
			// For example, a count of 3 and a new lecture L4 give 4, and adding L4 to the same
			// course again keeps 4.
			DownloadRecord existing = (DownloadRecord) lectureDao.load(lectureId);
			if (existing == null || !TextUtils.equals(existing.getCourseId(), courseId)) {
				courseEntity.setTotalDownload(courseEntity.getTotalDownload() +1);
				courseDao.update(courseEntity);
			}
		}
		
		final DownloadRecord record = new DownloadRecord(lectureId, courseId, lectureOrderPosition);
		Log.i("test", " insert lecure " + record.toString());
		// insertOrReplace overwrites any record with the same lecture id, which moves it to this
		// course and position. The course row is written before this line because the lecture
		// row's COURSE_ID must reference an existing course.
		lectureDao.insertOrReplace(record);
	}
	
	public void deleteCourses(String... courseIds){
		if (courseDao == null) {
			return;
		}
		
		// Deletes the course rows in one transaction; with foreign keys on, their lecture rows go
		// too through ON DELETE CASCADE.
		courseDao.deleteByKeyInTx(courseIds);
	}

	public DownloadRecord getLecture(String lectureId) {
		if (lectureDao == null) {
			return null;
		}

		return (DownloadRecord) lectureDao.load(lectureId);
	}

	public List getAllCourses() {
		if (courseDao == null) {
			return new ArrayList();
		}

		// The DAO's loadAll returns the courses newest first, as entities that are not attached to
		// the session.
		List lectures = courseDao.loadAll();
		return lectures;
	}

	public List getLectureIds(String... courseIds) {
		List lectureIds = new ArrayList();

		if (lectureDao == null) {
			return lectureIds;
		}
		// A null varargs array returns the empty list.
		if (courseIds == null) {
			return lectureIds;
		}
		
		String sel = buildCourseIdFilter(courseIds);
		
		Cursor cursor = null;
		try {
			// Only LECTURE_ID is selected, so column 0 of each row is the lecture id.
			cursor = lectureDao.getDatabase().query(LectureDownloadEntityDao.TABLENAME, new String[] { LectureDownloadEntityDao$Properties.lectureId.columnName }, sel, null, null, null,
					null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					lectureIds.add(cursor.getString(0));
					cursor.moveToNext();
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return lectureIds;
    }
    
    public void deleteAllDbs(Context context) {
        // Covers every database name recorded in preferences, including the one currently open.
        Set allDbSet = loadAllDbs(context);
        Iterator iterator = allDbSet.iterator();
        while (iterator.hasNext()) {
            String dbName = (String) iterator.next();
            deleteDb(context, dbName);
        }
        
    }
    
    public void deleteDb(Context context, String dbName) {
        // Opens a connection of its own, separate from the manager's; if no file exists under that
        // name, the helper creates an empty database.
        CourseDownloadUpgradeHelper helper = new CourseDownloadUpgradeHelper(context, dbName, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        
        DaoSession daoSession = daoMaster.newSession();
        CourseDownloadEntityDao courseDao = daoSession.getCourseDao();
        // Deleting all course rows also removes their lectures through the cascade, because
        // DaoMaster enabled foreign keys on this connection; the tables and the file remain.
        courseDao.deleteAll();
        daoMaster.getDatabase().close();
        
    }

	/**
	 * 删除课程讲集
	 */
	void deleteLecture(String lectureId) {
		if (lectureDao == null || courseDao ==null) {
			return;
		}
		
		DownloadRecord record = (DownloadRecord) lectureDao.load(lectureId);
		if (record == null) {
			return;
		}

		String courseId = record.getCourseId();
		CourseDownloadEntity courseEntity = (CourseDownloadEntity) courseDao.load(courseId);
		// deleteCourses drops the course and, by cascade, its lecture rows, but the session may
		// still hold this record, so the course can be gone here.
		if (courseEntity != null) {
			// Lowers the course's count before the lecture row goes, for example from 3 to 2.
			courseEntity.setTotalDownload(courseEntity.getTotalDownload() -1);
			courseDao.update(courseEntity);
		}

		// deleteCourseIfEmpty must run after this delete, so that its query no longer counts this
		// lecture.
		lectureDao.deleteByKey(lectureId);
		
		deleteCourseIfEmpty(courseId);

    }

	public List getLecturesForCourse(String courseId) {
		List lectures = null;

		if (courseDao == null) {
			lectures = new ArrayList();
			return lectures;
		}

		// Under the session identity scope, load can return the same cached instance, whose
		// lecture list may already be loaded; the reset below forces a fresh query.
		final CourseDownloadEntity courseEntity = (CourseDownloadEntity) courseDao.load(courseId);
		if (courseEntity == null) {
			lectures = new ArrayList();
			return lectures;
		}

		// 获取的数据，都是最新
		courseEntity.resetLectureDownloadEntityList();
		// The lectures come back ordered by LECTURE_ORDER_POSITION, ascending.
		lectures = courseEntity.getLectureDownloadEntityList();
		return lectures;
	}

	/**
	 * 如果没有下载了，就把课程也删除了
	 */
	private void deleteCourseIfEmpty(String courseId) {
		//通过查询来获取
		String sql = LectureDownloadEntityDao$Properties.courseId.columnName + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(courseId));
		
		Cursor cursor = null;
		try {
			// Selects the lecture rows that still point at this course; a count of zero deletes
			// the course row.
			cursor = lectureDao.getDatabase().query(LectureDownloadEntityDao.TABLENAME, new String[] { LectureDownloadEntityDao$Properties.courseId.columnName },sql, null, null, null,
				null);


			if (cursor.getCount() == 0 || cursor == null) {
				courseDao.deleteByKey(courseId);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
    }

    public void removeCoursesAsync(String... courseIds) {
        if (lectureDao == null) {
            return;
        }
        
        if (courseIds == null || courseIds.length <= 0) {
            return;
        }
        
        // runInTx runs the task on the calling thread inside one transaction on this session's
        // database; the task passes each id in turn to deleteLecture.
        daoSession.runInTx(new CourseRemoveTask(this, courseIds));
    }

}
