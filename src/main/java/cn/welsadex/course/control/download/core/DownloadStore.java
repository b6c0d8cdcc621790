/*
 * Wraps the downloads content provider with a process-wide instance that inserts, queries and
 * changes download rows by id. pause, resume and deleteFilesAndReset share one pattern: query the
 * given ids through DownloadQuery, keep the rows whose status fits, then send one update for the
 * kept ids. Because DownloadQuery hides rows with deleted set, ids marked by markDeleted are
 * skipped by those three methods.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 存储下载记录的辅助类
 */
public class DownloadStore {
	
	
	/**
	 * Double-checked creation keeps one instance. It holds the application context's resolver, so
	 * the caller's Context is not retained.
	 */
	public static DownloadStore getInstance(Context context) {
		if (instance == null) {
			synchronized (DownloadStore.class) {
				if (instance == null) {
					instance = new DownloadStore(context.getApplicationContext().getContentResolver());
				}
			}
		}
		return instance;
	}
	
	private static DownloadStore instance;

	

	/** 目前查询的固定数据对象 */
	private static final String[] PROJECTION = { "_id", "title", "description",
			"icon_url", "uri", "mimetype", "total_bytes",
			"status", "current_bytes", "lastmod",
			"hint", "_data" };

	/** 访问下载base URI */
	private Uri baseUri;
	private ContentResolver resolver;

	public DownloadStore(ContentResolver resolver) {
		baseUri = DownloadContract.BASE_URI;
		this.resolver = resolver;
	}

	/**
	 * Each list element must be a Long; anything else fails the cast.
	 */
	private long[] toLongArray(List list) {
		long[] ids = new long[list.size()];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = (Long) list.get(i);
		}
		return ids;
	}

	/**
	 * Builds one "_id = ?" term per id joined by OR, matched in order by toStringArgs. An empty
	 * array gives "()", so callers here check the length first.
	 */
	static String buildIdSelection(long[] ids) {
		StringBuilder selection = new StringBuilder();
		selection.append("(");
		for (int i = 0; i < ids.length; ++i) {
			if (i > 0) {
				selection.append("OR ");
			}
			selection.append("_id");
			selection.append(" = ? ");
		}
		selection.append(")");
		return selection.toString();
	}

	static String[] toStringArgs(long[] values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; ++i) {
			args[i] = Long.toString(values[i]);
		}
		return args;
	}

	/**
	 * 将指定的下载标记为已删除
	 * @param values 下载ID的列表
	 * @return 更新的行数
	 */
	public int markDeleted(long... values) {
		// Rows are only flagged, not removed, and DownloadQuery then filters them out. Null or
		// empty input updates nothing and returns 0.
		int count = 0;
		if (values != null && values.length > 0) {
			ContentValues updateValues = new ContentValues();
			updateValues.put("deleted", 1);
			count = resolver.update(baseUri, updateValues, buildIdSelection(values), toStringArgs(values));
		}
		return count;
	}

	/**
	 * 从我们的provider中添加新的下载项
	 */
	public long insert(DownloadRequest request) {
		ContentValues contentValues = request.toContentValues();
		// The URI the provider returns ends with the new row id, which is parsed as the result.
		return Long.parseLong(resolver.insert(DownloadContract.BASE_URI, contentValues).getLastPathSegment());
	}

	public Cursor query(DownloadQuery downloadQuery) {
		Cursor cursor = downloadQuery.query(resolver, PROJECTION, baseUri);
		return cursor == null ? null : cursor;
	}

	/**
	 * 暂停给定ID中正在运行的下载
	 * @param identifiers 下载ID的列表
	 */
	public void pauseAll(List identifiers) {
		pause(toLongArray(identifiers));
	}

	/**
	 * 暂停给定ID中正在运行的下载
	 * @param ids 下载ID的列表
	 */
	public void pause(long... ids) {
		if (ids == null || ids.length <= 0) {
			return;
		}
		Cursor cursor = query(new DownloadQuery().setIds(ids));
		List runningIds = new ArrayList();
		try {
			// Only ids whose row is running are collected. The update below applies to those ids.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				if (DownloadContract.isStatusRunning(cursor.getInt(cursor.getColumnIndex("status")))) {
					runningIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
				}
			}
		} finally {
			cursor.close();
		}
		long[] ids2 = toLongArray(runningIds);
		// control 1 is the value DownloadInfo.shouldStart reads as paused, and status 193 makes
		// getRemainingDelay return -1.
		if (ids2.length > 0) {
			ContentValues values = new ContentValues();
			values.put("control", 1);
			values.put("status", 193);
			values.put("no_integrity", 1);
			resolver.update(baseUri, values, buildIdSelection(ids2), toStringArgs(ids2));
		}
	}

	/**
	 * 恢复当前暂停的下载
	 * @param ids 下载ID的列表
	 */
	public void resume(long... ids) {
		if (ids == null || ids.length <= 0) {
			return;
		}
		Cursor cursor = query(new DownloadQuery().setIds(ids));
		List pausedIds = new ArrayList();
		try {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				if (DownloadContract.isStatusPaused(cursor.getInt(cursor.getColumnIndex("status")))) {
					pausedIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
				}
			}
		} finally {
			cursor.close();
		}
		long[] ids2 = toLongArray(pausedIds);
		if (ids2.length > 0) {
			ContentValues values = new ContentValues();
			// Status 189 with control 0 lets DownloadInfo.shouldStart request a slot again on its
			// next check.
			values.put("status", 189);
			values.put("control", 0);
			resolver.update(baseUri, values, buildIdSelection(ids2), toStringArgs(ids2));
		}
	}
	
	/**
	 * 删除已取消或出错的下载的文件，并重置其字节数、状态和MIME类型
	 * @param ids 下载ID的列表
	 */
	public void deleteFilesAndReset(long... ids) {
		if (ids == null || ids.length <= 0) {
			return;
		}
		Cursor cursor = query(new DownloadQuery().setIds(ids));
		Set removedIds = new HashSet();
		try {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				int status = cursor.getInt(cursor.getColumnIndex("status"));
				long id = cursor.getLong(cursor.getColumnIndex("_id"));
				// Only cancelled or failed rows lose their file. The file at _data is deleted when
				// the path is not null, and the result of delete is not checked.
				if (DownloadContract.isCancelledStatus(status) || DownloadContract.isStatusError(status)) {
					removedIds.add(id);
					String path = cursor.getString(cursor.getColumnIndex("_data"));
					if (path != null) {
						File file = new File(path);
						file.delete();
					}
				}
			}
		} finally {
			cursor.close();
		}
		long[] ids2 = toLongArray(new ArrayList(removedIds));
		// The kept rows are reset to status 189 with zero current bytes, total -1 and an empty
		// MIME type, so they read as not started and of unknown size.
		if (ids2.length > 0) {
			ContentValues values = new ContentValues();
			values.put("current_bytes", 0);
			values.put("total_bytes", -1);
			values.put("status", 189);
			values.put("mimetype", "");
			resolver.update(baseUri, values, buildIdSelection(ids2), toStringArgs(ids2));
		}
	}


}
