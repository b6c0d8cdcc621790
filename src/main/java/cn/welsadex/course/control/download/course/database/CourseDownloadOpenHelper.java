/*
 * Opens a course download database at schema version 1 and, when the file is new, creates both
 * tables through DaoMaster; subclasses decide what happens on a version change.
 */
package cn.welsadex.course.control.download.course.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/** Creates the underlying database tables using the DAO master. */
public abstract class CourseDownloadOpenHelper extends SQLiteOpenHelper {
    
    public CourseDownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Version 1 is the same schema version that DaoMaster reports.
        super(context, name, factory, 1);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        DaoMaster.createAllTables(db, false);
    }
}
