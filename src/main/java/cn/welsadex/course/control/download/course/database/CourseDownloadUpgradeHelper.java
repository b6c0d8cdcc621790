/*
 * Handles a schema version change by dropping both tables and creating them again, so every stored
 * download record is lost on upgrade.
 */
package cn.welsadex.course.control.download.course.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CourseDownloadUpgradeHelper extends CourseDownloadOpenHelper {
        
        public CourseDownloadUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing when a table is missing.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
