/*
 * Copies one row of a download cursor into a DownloadInfo and loads that row's HTTP headers from
 * the provider. readNewEntry builds a fresh object, while readEntry can refresh an existing one,
 * reusing its String objects when a column is unchanged. The two CharArrayBuffers are scratch
 * space reused across calls on this reader.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

/**
 * 下载项游标
 */
public class DownloadInfoCursorReader {

	private ContentResolver resolver;
	private Cursor cursor;

	private CharArrayBuffer copyBuffer;
	private CharArrayBuffer compareBuffer;

	public DownloadInfoCursorReader(ContentResolver resolver, Cursor cursor) {
		this.resolver = resolver;
		this.cursor = cursor;
	}

	private Integer getIntColumn(String column) {
		final int index = cursor.getColumnIndexOrThrow(column);
		return cursor.getInt(index);
	}

	/**
	 * Returns the passed-in String itself when the column holds the same characters, so an
	 * unchanged field keeps its object. The column is copied into copyBuffer, and a length
	 * mismatch returns a new String at once. Otherwise the old value is copied into compareBuffer
	 * and compared from the last character back. A null old value or a null column falls back to
	 * cursor.getString.
	 */
	private String getStringColumn(String str, String column) {
		final int index = cursor.getColumnIndexOrThrow(column);
		if (str == null || cursor.isNull(index)) {
			return cursor.getString(index);
		}
		if (copyBuffer == null) {
			copyBuffer = new CharArrayBuffer(128);
		}
		cursor.copyStringToBuffer(index, copyBuffer);
		int length = copyBuffer.sizeCopied;
		if (length != str.length()) {
			return new String(copyBuffer.data, 0, length);
		}
		if (compareBuffer == null || compareBuffer.sizeCopied < length) {
			compareBuffer = new CharArrayBuffer(length);
		}
		char[] scratch = compareBuffer.data;
		char[] currentBytes = copyBuffer.data;
		str.getChars(0, length, scratch, 0);
		for (int i = length - 1; i >= 0; --i) {
			if (scratch[i] != currentBytes[i]) {
				return new String(currentBytes, 0, length);
			}
		}
		return str;
	}

	private void addHeader(DownloadInfo info, String header, String value) {
		info.headers.add(Pair.create(header, value));
	}

	/**
	 * 从游标中读取 long 类型的列
	 */
	private Long getLongColumn(String columnString) {
		final int index = cursor.getColumnIndexOrThrow(columnString);
		return cursor.getLong(index);
	}

	/**
	 * Headers come from the row's headers sub-URI and are rebuilt from empty. The Cookie and
	 * Referer headers are appended after them from the fields readEntry filled.
	 */
	private void loadHeaders(DownloadInfo info) {
		info.headers.clear();
		Uri headerUri = Uri.withAppendedPath(info.getUri(), "headers");
		Cursor cursor = resolver.query(headerUri, null, null, null, null);
		try {
			final int headerIndex = cursor.getColumnIndexOrThrow("header");
			final int valueIndex = cursor.getColumnIndexOrThrow("value");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				addHeader(info, cursor.getString(headerIndex), cursor.getString(valueIndex));
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}

		if (info.cookies != null) {
			addHeader(info, "Cookie", info.cookies);
		}
		if (info.referer != null) {
			addHeader(info, "Referer", info.referer);
		}
	}

	/**
	 * 读新项到一个新的DownloadInfo对象
	 * @return 新建的DownloadInfo对象
	 */
	public DownloadInfo readNewEntry(Context context, DownloadExecutor executor) {
		DownloadInfo info = new DownloadInfo(context, executor);
		// readEntry must come first, because loadHeaders needs the id for the header URI and the
		// cookies and referer values.
		readEntry(info);
		loadHeaders(info);
		return info;
	}

	/**
	 * 读一个入口对象值内一个DownloadInfo对象
	 * @param info 填充的结果
	 */
	public void readEntry(DownloadInfo info) {
		info.id = getLongColumn("_id");
		info.uri = getStringColumn(info.uri, "uri");
		// Integer flag columns become true only for exactly 1.
		info.noIntegrity = getIntColumn("no_integrity") == 1;
		info.hint = getStringColumn(info.hint, "hint");
		info.fileName = getStringColumn(info.fileName, "_data");
		info.mimeType = getStringColumn(info.mimeType, "mimetype");
		info.visibility = getIntColumn("visibility");
		info.status = getIntColumn("status");
		info.numFailed = getIntColumn("numfailed");

		int retryRedirect = getIntColumn("method");
		// Only the low 28 bits of the method column are the retry-after value; the top four bits
		// are dropped.
		info.retryAfter = retryRedirect & 0x0FFFFFFF;

		info.lastModified = getLongColumn("lastmod");
		info.videoId = getStringColumn(info.videoId, "video_id");
		info.cookies = getStringColumn(info.cookies, "cookiedata");
		info.referer = getStringColumn(info.referer, "referer");
		info.totalBytes = getLongColumn("total_bytes");
		info.currentBytes = getLongColumn("current_bytes");
		info.etag = getStringColumn(info.etag, "etag");
		info.deleted = getIntColumn("deleted") == 1;
		info.title = getStringColumn(info.title, "title");
		info.description = getStringColumn(info.description, "description");
		info.lectureId = getStringColumn(info.lectureId, "lecture_ID");
		info.userId = getStringColumn(info.userId, "user_id");
		info.downloadType = getIntColumn("download_type");
		
		info.quality = getIntColumn("quality");
		synchronized (this) {
			info.control = getIntColumn("control");
		}
	}
}
