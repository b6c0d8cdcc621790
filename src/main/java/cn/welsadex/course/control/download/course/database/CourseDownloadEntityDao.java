/*
 * Maps CourseDownloadEntity objects to rows of COURSE_DOWNLOAD_ENTITY for greenDAO's AbstractDao.
 * It creates and drops the table, binds an entity's fields to statement parameters, builds
 * entities from cursor rows and supplies the course id as the key. Entities that it loads or
 * inserts get the owning DaoSession attached, so their lecture lists can be queried. loadAll
 * replaces the inherited version with a raw query sorted by addTime, newest first.
 */
package cn.welsadex.course.control.download.course.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table COURSE_DOWNLOAD_ENTITY.
 */
public class CourseDownloadEntityDao extends AbstractDao<CourseDownloadEntity, String> {
    
    public static final String TABLENAME = "COURSE_DOWNLOAD_ENTITY";
    
    public CourseDownloadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; the open helper
        // passes false because onCreate runs only on a new database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'COURSE_DOWNLOAD_ENTITY' (" + //
            "'COURSE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: CourseId
            "'ICON_URL' TEXT," + // 1: iconUrl
            "'COURSE_TITLE' TEXT," + // 2: courseTitle
            "'TOTAL_DOWNLOAD' INTEGER," + // 3: totalDownload
            "'TOTAL_SIZE' INTEGER," + // 4: totalSize
            "'ADD_TIME' INTEGER);"); // 5: addTime
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COURSE_DOWNLOAD_ENTITY'";
        db.execSQL(sql);
    }
    
    protected void bindValues(SQLiteStatement stmt, CourseDownloadEntity entity) {
        // The statement is reused, so its bindings are cleared first; a null field then stays
        // unbound and is written as SQL NULL.
        stmt.clearBindings();
        // Parameter indexes are 1-based and follow the column order; a null course id throws here,
        // because bindString rejects null.
        stmt.bindString(1, entity.getCourseId());
        
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }
        
        String courseTitle = entity.getCourseTitle();
        if (courseTitle != null) {
            stmt.bindString(3, courseTitle);
        }
        
        Integer totalDownload = entity.getTotalDownload();
        if (totalDownload != null) {
            stmt.bindLong(4, totalDownload);
        }
        
        Long totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(5, totalSize);
        }
        
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(6, addTime);
        }
    }
    
    protected void attachEntity(CourseDownloadEntity entity) {
        super.attachEntity(entity);
        // Gives every entity this DAO tracks the session, so that getLectureDownloadEntityList can
        // run its query.
        entity.attachDaoSession(daoSession);
    }
    
    public String readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor; the key is at column 0 from
        // there.
        return cursor.getString(offset + 0);
    }
    
    public CourseDownloadEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull, so an SQL NULL becomes a Java null rather
        // than a number.
        CourseDownloadEntity entity =
            new CourseDownloadEntity(cursor.getString(offset + 0), // CourseId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconUrl
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseTitle
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // totalDownload
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // totalSize
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // addTime
            );
        return entity;
    }
    
    @Override
    protected void readEntity(Cursor cursor, CourseDownloadEntity entity, int offset) {
        // Only AbstractDao.refresh() reads into an existing entity, and the app never calls it.
        throw new UnsupportedOperationException();
    }
    
    public String courseIdOf(CourseDownloadEntity entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getCourseId() : null;
    }
    
    @Override
    protected String getKey(CourseDownloadEntity entity) {
        return courseIdOf(entity);
    }
    
    protected String getKey(CourseDownloadEntity entity, long rowId) {
        // Keys are text course ids, so the SQLite row id is ignored and the key already on the
        // entity is returned.
        return entity.getCourseId();
    }
    
    @Override
    protected String updateKeyAfterInsert(CourseDownloadEntity entity, long rowId) {
        return getKey(entity, rowId);
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Loads all courses, newest first. */
    public List loadAll() {
        // Returns an empty list when no database is attached.
        List courselist = new ArrayList<>();
        if (db == null) {
            return courselist;
        }
        Cursor cursor = null;
        try {
            // The null column list selects every column in table order, so cursor indexes equal
            // the Property ordinals used below; ADD_TIME DESC puts the course added most recently
            // first.
            cursor =
                db.query(TABLENAME, null, null, null, null, null, CourseDownloadEntityDao$Properties.addTime.columnName
                    + " DESC");
            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Rows are built with setters rather than readEntity, so these entities are
                    // not attached to the session, and getLectureDownloadEntityList throws on
                    // them.
                    CourseDownloadEntity courseEntity = new CourseDownloadEntity();
                    courseEntity.setCourseId(cursor.getString(CourseDownloadEntityDao$Properties.courseId.ordinal));
                    courseEntity.setCourseTitle(cursor.getString(CourseDownloadEntityDao$Properties.courseTitle.ordinal));
                    courseEntity.setAddTime(cursor.getLong(CourseDownloadEntityDao$Properties.addTime.ordinal));
                    courseEntity.setIconUrl(cursor.getString(CourseDownloadEntityDao$Properties.iconUrl.ordinal));
                    courseEntity.setTotalDownload(cursor.getInt(CourseDownloadEntityDao$Properties.totalDownload.ordinal));
                    courseEntity.setTotalSize(cursor.getLong(CourseDownloadEntityDao$Properties.totalSize.ordinal));
                    courselist.add(courseEntity);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            // The finally block closes the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return courselist;
    }
    
    /**
     * Kept for attachEntity, which hands it to each entity this DAO loads or inserts.
     */
    private DaoSession daoSession;
    
}
