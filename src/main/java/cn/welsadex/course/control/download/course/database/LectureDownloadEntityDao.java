/*
 * Maps DownloadRecord objects to LECTURE_DOWNLOAD_ENTITY rows keyed by lecture id, where each row
 * points at a course through a foreign key that deletes the row along with its course. It binds
 * and reads the four columns. It also resolves a course's lecture list for CourseDownloadEntity
 * through a cached, parameterized query sorted by lecture position.
 */
package cn.welsadex.course.control.download.course.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table LECTURE_DOWNLOAD_ENTITY.
 */
public class LectureDownloadEntityDao extends AbstractDao<DownloadRecord, String> {
    
    public static final String TABLENAME = "LECTURE_DOWNLOAD_ENTITY";
    
    public LectureDownloadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When foreign keys are on, COURSE_ID must name an existing course row, so a course has to
        // be saved before its lectures; ON DELETE CASCADE removes the lectures when their course
        // row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "'LECTURE_DOWNLOAD_ENTITY' (" + //
            "'LECTURE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: LectureId
            "'COURSE_ID' TEXT NOT NULL ," + // 1: CourseId
            "'LECTURE_ORDER_POSITION' INTEGER," + // 2: LectureOrderPosition
            "'LECTURE_SIZE_BYTES' INTEGER," + // 3: LectureSizeBytes
            " FOREIGN KEY('COURSE_ID') REFERENCES COURSE_DOWNLOAD_ENTITY(" + CourseDownloadEntityDao$Properties.courseId.columnName
            + " ) ON DELETE CASCADE);");
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LECTURE_DOWNLOAD_ENTITY'";
        db.execSQL(sql);
    }
    
    protected void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        stmt.clearBindings();
        // A null lecture id throws here, because bindString rejects null; a null course id leaves
        // parameter 2 unbound, which the NOT NULL column rejects on insert.
        stmt.bindString(1, entity.getLectureId());
        
        String CourseId = entity.getCourseId();
        if (CourseId != null) {
            stmt.bindString(2, CourseId);
        }
        
        Integer LectureOrderPosition = entity.getLectureOrderPosition();
        if (LectureOrderPosition != null) {
            stmt.bindLong(3, LectureOrderPosition);
        }
        
        Long LectureSizeBytes = entity.getLectureSizeBytes();
        if (LectureSizeBytes != null) {
            stmt.bindLong(4, LectureSizeBytes);
        }
    }
    
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }
    
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null for the boxed fields.
        DownloadRecord entity = new DownloadRecord(cursor.getString(offset + 0), // LectureId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CourseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // LectureOrderPosition
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // LectureSizeBytes
        );
        return entity;
    }
    
    @Override
    protected void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        // Only AbstractDao.refresh() reads into an existing entity, and the app never calls it.
        throw new UnsupportedOperationException();
    }
    
    public String lectureIdOf(DownloadRecord entity) {
        return entity != null ? entity.getLectureId() : null;
    }
    
    @Override
    protected String getKey(DownloadRecord entity) {
        return lectureIdOf(entity);
    }
    
    protected String getKey(DownloadRecord entity, long rowId) {
        // Keys are text, so the row id is not used.
        return entity.getLectureId();
    }
    
    @Override
    protected String updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        return getKey(entity, rowId);
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "lectureDownloadEntityList" to-many relationship of CourseDownloadEntity. */
    public List loadByCourseId(String courseId) {
        synchronized (this) {
            // The query is built once per DAO under its lock; eq(null) only reserves parameter 0,
            // which setParameter fills on each call.
            if (lecturesByCourseQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(LectureDownloadEntityDao$Properties.courseId.eq(null));
                queryBuilder.orderRaw("LECTURE_ORDER_POSITION ASC");
                lecturesByCourseQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // does not disturb other threads using the cached query.
        Query query = lecturesByCourseQuery.forCurrentThread();
        query.setParameter(0, courseId);
        // Returns the lecture records of courseId ordered by position, or an empty list when there
        // are none.
        return query.list();
    }
    
    /**
     * Built lazily by loadByCourseId and reused on later calls.
     */
    private Query lecturesByCourseQuery;
    
}
