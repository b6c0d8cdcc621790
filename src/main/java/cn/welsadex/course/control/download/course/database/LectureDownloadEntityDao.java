package cn.welsadex.course.control.download.course.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO for table LECTURE_DOWNLOAD_ENTITY.
 */
public class LectureDownloadEntityDao extends b.a.a.a_2 {
    
    public static final String TABLENAME = "LECTURE_DOWNLOAD_ENTITY";
    
    public LectureDownloadEntityDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order gives bindValues parameters 1 to 4 and readEntity offsets 0 to 3. ON
        // DELETE CASCADE only fires while foreign keys are on for the connection, which DaoMaster
        // sets. When it fires, deleting a course row removes that course's lecture rows.
        db.execSQL("CREATE TABLE " + constraint + "'LECTURE_DOWNLOAD_ENTITY' (" + //
            "'LECTURE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: LectureId
            "'COURSE_ID' TEXT NOT NULL ," + // 1: CourseId
            "'LECTURE_ORDER_POSITION' INTEGER," + // 2: LectureOrderPosition
            "'LECTURE_SIZE_BYTES' INTEGER," + // 3: LectureSizeBytes
            " FOREIGN KEY('COURSE_ID') REFERENCES COURSE_DOWNLOAD_ENTITY(" + CourseDownloadEntityDao$Properties.courseId.e
            + " ) ON DELETE CASCADE);");
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LECTURE_DOWNLOAD_ENTITY'";
        db.execSQL(sql);
    }
    
    protected void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        stmt.clearBindings();
        // bindString throws on null, so every record needs a lecture id.
        stmt.bindString(1, entity.getLectureId());
        
        // COURSE_ID is NOT NULL. A record without a course id leaves parameter 2 unbound, and the
        // insert fails on that constraint.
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
    
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DownloadRecord) entity);
    }
    
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }
    
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }
    
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        DownloadRecord entity = new DownloadRecord(cursor.getString(offset + 0), // LectureId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CourseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // LectureOrderPosition
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // LectureSizeBytes
        );
        return entity;
    }
    
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    public String lectureIdOf(DownloadRecord entity) {
        return entity != null ? entity.getLectureId() : null;
    }
    
    @Override
    public Object a(Object entity) {
        return lectureIdOf((DownloadRecord) entity);
    }
    
    protected String getKey(DownloadRecord entity, long rowId) {
        return entity.getLectureId();
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return getKey((DownloadRecord) entity, rowId);
    }
    
    /** @inheritdoc */
    @Override
    protected boolean a() {
        return true;
    }
    
    /** Internal query to resolve the "lectureDownloadEntityList" to-many relationship of CourseDownloadEntity. */
    public List loadByCourseId(String courseId) {
        // The query is built once under this DAO's lock, so concurrent first calls don't both
        // build it. Later calls reuse it and bind the course id as parameter 0 each time. Rows
        // come back by LECTURE_ORDER_POSITION ascending, and SQLite sorts NULL positions first.
        synchronized (this) {
            if (lecturesByCourseQuery == null) {
                b.a.a.c.e queryBuilder = h();
                queryBuilder.a(LectureDownloadEntityDao$Properties.courseId.a(null));
                queryBuilder.a("LECTURE_ORDER_POSITION ASC");
                lecturesByCourseQuery = queryBuilder.a();
            }
        }
        b.a.a.c.c_2 query = lecturesByCourseQuery.b();
        query.a(0, courseId);
        return query.c();
    }
    
    private b.a.a.c.c_2 lecturesByCourseQuery;
    
}
