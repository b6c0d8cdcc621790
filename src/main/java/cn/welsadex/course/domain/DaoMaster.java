/*
 * Builds and drops the course, lecture and history tables together, and registers their DAO
 * classes against one SQLiteDatabase. It also opens DaoSession instances that share the registered
 * DAO configs.
 */
package cn.welsadex.course.domain;

import android.database.sqlite.SQLiteDatabase;

import cn.welsadex.course.domain.dao.HistoryDao;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

	/**
	 * This is passed to the greenDAO base class as the schema version of this database.
	 */
	public static final int SCHEMA_VERSION = 1;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// Every table gets the same ifNotExists flag, so a true flag on a partly created database
		// only adds the missing tables.
		CourseDao.createTable(db, ifNotExists);
		LectureDao.createTable(db, ifNotExists);
		HistoryDao.createTable(db, ifNotExists);
	}
	
	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		CourseDao.dropTable(db, ifExists);
		LectureDao.dropTable(db, ifExists);
		HistoryDao.dropTable(db, ifExists);
	}

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		// Registration fills daoConfigMap, which newSession hands to each DaoSession. A DAO that
		// is not registered here has no config for the session to clone.
		registerDaoClass(CourseDao.class);
		registerDaoClass(LectureDao.class);
		registerDaoClass(HistoryDao.class);
	}
	
	/**
	 * The default Session scope caches entities by key for the life of the session.
	 */
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
