/*
 * Wraps a query cursor for DownloadProvider and keeps the provider. It overrides nothing, so every
 * cursor call goes straight to the wrapped cursor.
 */
package cn.welsadex.course.control.download.core;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * DownloadProvider 返回给调用者的游标
 */
class DownloadCursor extends CursorWrapper {

	private final DownloadProvider provider;

	DownloadCursor(DownloadProvider provider, Cursor cursor) {
		super(cursor);
		this.provider = provider;
	}
}
