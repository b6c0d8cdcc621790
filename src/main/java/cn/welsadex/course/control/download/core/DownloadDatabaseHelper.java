/*
 * SQLite helper for two tables. The downloads table holds one row per download, with its URI, file
 * path, status, byte counts and course fields. Rows in request_headers refer to a download through
 * download_id. Any version change drops both tables and recreates them, so stored rows do not
 * survive an upgrade.
 */
package cn.welsadex.course.control.download.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DownloadProvider 的数据库: 下载项表 downloads 和请求头表 request_headers
 */
class DownloadDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "downloads.db";
	/**
	 * Raising this number runs onUpgrade on existing databases, which deletes every download
	 * record and header.
	 */
	private static final int DB_VERSION = 1;

	private final DownloadProvider provider;

	DownloadDatabaseHelper(DownloadProvider provider, Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.provider = provider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// quality defaults to -1 and the other NOT NULL flags and counters default to 0, so
		// inserts may leave them out.
		db.execSQL("CREATE TABLE downloads("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "uri TEXT,"
				+ "method INTEGER NOT NULL DEFAULT 0,"
				+ "no_integrity BOOLEAN NOT NULL DEFAULT 0,"
				+ "hint TEXT,"
				+ "_data TEXT,"
				+ "mimetype TEXT,"
				+ "visibility INTEGER,"
				+ "control INTEGER NOT NULL DEFAULT 0,"
				+ "status INTEGER,"
				+ "numfailed INTEGER NOT NULL DEFAULT 0,"
				+ "lastmod BIGINT,"
				+ "video_id TEXT,"
				+ "cookiedata TEXT,"
				+ "referer TEXT,"
				+ "total_bytes INTEGER,"
				+ "current_bytes INTEGER,"
				+ "etag TEXT,"
				+ "deleted BOOLEAN NOT NULL DEFAULT 0,"
				+ "title TEXT,"
				+ "description TEXT,"
				+ "icon_url TEXT,"
				+ "lecture_ID TEXT,"
				+ "user_id TEXT,"
				+ "download_type INTEGER NOT NULL DEFAULT 0,"
				+ "quality INTEGER NOT NULL DEFAULT -1);");
		db.execSQL("CREATE TABLE request_headers("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "download_id INTEGER NOT NULL,"
				+ "header TEXT NOT NULL,"
				+ "value TEXT NOT NULL);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS downloads");
		db.execSQL("DROP TABLE IF EXISTS request_headers");
		onCreate(db);
	}
}
