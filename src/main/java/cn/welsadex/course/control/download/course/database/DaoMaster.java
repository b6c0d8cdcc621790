/*
 * Ties both DAO classes to one SQLite database at schema version 1 and hands out sessions over it.
 * The constructor registers the course and lecture DAO configs that each DaoSession clones, and
 * switches on foreign keys for the connection so that deleting a course cascades to its lectures.
 * The static helpers create or drop both tables.
 */
package cn.welsadex.course.control.download.course.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 1): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        registerDaoClass(CourseDownloadEntityDao.class);
        registerDaoClass(LectureDownloadEntityDao.class);
        
        db.execSQL("PRAGMA foreign_keys=ON");
    }
    
    /** Creates the tables of all DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The course table is created first, because the lecture table references it.
        CourseDownloadEntityDao.createTable(db, ifNotExists);
        LectureDownloadEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops the tables of all DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CourseDownloadEntityDao.dropTable(db, ifExists);
        LectureDownloadEntityDao.dropTable(db, ifExists);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
