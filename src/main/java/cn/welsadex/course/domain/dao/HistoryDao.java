/*
 * Maps LearnRecord objects onto the HISTORY table, with the course id as a text primary key and
 * the last access time as an integer. The record's title is used as the key and its duration as
 * the access time, both when binding and when returning keys. Inserting, keying and reading go
 * through greenDAO hooks. loadAll bypasses them, queries the table directly and returns records
 * newest first.
 */
package cn.welsadex.course.domain.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.welsadex.course.domain.DaoSession;
import cn.welsadex.course.domain.entity.LearnRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "HISTORY".
*/
public class HistoryDao extends AbstractDao<LearnRecord, String> {

    public static final String TABLENAME = "HISTORY";

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, repeated creation is a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HISTORY' (" +
                "'COURSE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: courseId
                "'LAST_ACCESS_TIME' INTEGER NOT NULL );"); // 1: lastAccessTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE ");
        if(ifExists) {
        	sql.append("IF EXISTS ");
        }
        sql.append("'HISTORY'");
        
        db.execSQL(sql.toString());
    }

    /** Binds the entity's columns to the statement. */
    protected void bindValues(SQLiteStatement stmt, LearnRecord entity) {
        stmt.clearBindings();
 
        // The title becomes COURSE_ID and the duration becomes LAST_ACCESS_TIME. The bind indexes
        // 1 and 2 follow the column order of CREATE TABLE.
        String courseId = entity.getTitle();
        stmt.bindString(1, courseId);
        stmt.bindLong(2, entity.getDuration());
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The offset lets greenDAO read this entity's columns from a cursor whose columns start later,
     * as in joined queries.
     */
    public String readCourseId(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public String readKey(Cursor cursor, int offset) {
        return readCourseId(cursor, offset);
    }

    public String getCourseId(LearnRecord entity) {
    	if (entity != null){
			return entity.getTitle();
		} else{
			return null;
		}
    }

    @Override
    protected String getKey(LearnRecord entity) {
        return getCourseId(entity);
    }
    
    /**
     * This builds a new LearnRecord from the course id and the access time, in constructor order.
     */
    public LearnRecord readEntity(Cursor cursor, int offset) {
        LearnRecord entity = new LearnRecord(
            cursor.getString(offset + 0), // courseId
            cursor.getLong(offset + 1) // lastAccessTime
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, LearnRecord entity, int offset) {
        // Only AbstractDao.refresh() reads into an existing entity, and the app never calls it.
        throw new UnsupportedOperationException();
    }
    
    /**
     * The key is the title and rowId is ignored, because a TEXT primary key does not use SQLite's
     * row id.
     */
    protected String keyAfterInsert(LearnRecord entity, long rowId) {
		return entity.getTitle();
    }

    @Override
    protected String updateKeyAfterInsert(LearnRecord entity, long rowId) {
        return keyAfterInsert(entity, rowId);
    }
	
	/** Loads all records, most recently accessed first. */
	public List loadAll() {
		// Unlike the generic greenDAO loadAll, this skips the identity scope and always creates
		// new LearnRecord objects.
		List<LearnRecord> list = new ArrayList<LearnRecord>();
		
		// A null projection selects every column in table order, so the ordinals in
		// HistoryDao$Properties (0 and 1) are valid cursor indexes.
		Cursor cursor = db.query(TABLENAME, null, null, null, null, null,
				HistoryDao$Properties.lastAccessTime.columnName + "  DESC", null);
		
		if (cursor != null){
			try{
				while(cursor.moveToNext()){
					LearnRecord record = new LearnRecord();
					record.setTitle(cursor.getString(HistoryDao$Properties.courseId.ordinal));
					record.setDuration(cursor.getLong(HistoryDao$Properties.lastAccessTime.ordinal));
					list.add(record);
				}
			}catch (Exception e){
				e.printStackTrace();
				return list;
			} finally{
				cursor.close();
			}
		}
		return list;
	}
}
