/*
 * Collects the fields of a new download through chained setters and turns them into the
 * ContentValues that DownloadStore.insert writes to the provider.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供帮助类从我们的提供者创建添加
 */
public class DownloadRequest {

	private CharSequence title;
	private CharSequence description;
	private CharSequence iconUrl;
	private CharSequence lectureId;
	private CharSequence userId;
	private CharSequence videoId;
	private int quality = -1;
	private int downloadType;
	private Uri destination;
	private String mimeType;
	/**
	 * visibility defaults to 1, the value DownloadInfo.isVisibleAndDone treats as visible.
	 */
	private int visibility = 1;
	private Uri uri = null;
	private long totalBytes = 0;
	private List headers = new ArrayList();

	/**
	 * Each header becomes one column named http_header_0, http_header_1 and so on, holding "name:
	 * value".
	 */
	private void putHeaders(ContentValues contentValues) {
		int index = 0;
		for (Pair pair : (List<Pair>) headers) {
			String string = (String) pair.first + ": " + (String) pair.second;
			contentValues.put("http_header_" + index, string);
			++index;
		}
	}

	private void putIfNotNull(ContentValues values, String key, Object object) {
		if (object != null) {
			values.put(key, object.toString());
		}
	}

	ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("uri", uri == null ? null : uri.toString());
		// video_id starts as an empty string and is replaced below only when videoId is set.
		values.put("video_id", "");
		if (destination != null) {
			values.put("hint", destination.toString());
		}

		if (!headers.isEmpty()) {
			putHeaders(values);
		}

		if (totalBytes > 0) {
			values.put("total_bytes", totalBytes);
		}

		putIfNotNull(values, "title", title);
		putIfNotNull(values, "description", description);
		putIfNotNull(values, "icon_url", iconUrl);
		putIfNotNull(values, "mimetype", mimeType);
		putIfNotNull(values, "lecture_ID", lectureId);
		putIfNotNull(values, "user_id", userId);
		putIfNotNull(values, "video_id", videoId);
		values.put("download_type", downloadType);
		values.put("visibility", visibility);
		// no_integrity is always 1. quality is written only when it is not -1, and total_bytes
		// only when totalBytes is above 0.
		values.put("no_integrity", 1);
		if (quality != -1) {
			values.put("quality", quality);
		}
		return values;
	}

	public DownloadRequest setDownloadType(int downloadType) {
		this.downloadType = downloadType;
		return this;
	}

	public DownloadRequest setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	/**
	 * 设置保存的下载路径
	 * @param path 以文件分隔符结尾的目录
	 * @param fileName 文件名
	 */
	public DownloadRequest setDestination(String path, String fileName) {
		if (path == null) {
			throw new NullPointerException("path cannot be null");
		}

		if (!path.endsWith(File.separator)) {
			throw new IllegalArgumentException(" file path must ends with file separator /");
		}
		destination = Uri.parse("file://" + path);
		if (fileName != null)
			destination = Uri.withAppendedPath(Uri.fromFile(new File(path)), fileName);
		return this;
	}

	/**
	 * 设置下载的可见
	 * @param visibility 下载的可见值
	 */
	public DownloadRequest setVisibility(int visibility) {
		this.visibility = visibility;
		return this;
	}

	/**
	 * 设置视频ID
	 * @param videoId 视频ID
	 */
	public DownloadRequest setDescription(CharSequence videoId) {
		// The value goes into the video_id column, not description.
		this.videoId = videoId;
		return this;
	}

	/**
	 * 设置课程ID
	 * @param lectureId 课程ID
	 */
	public DownloadRequest setLectureId(CharSequence lectureId) {
		this.lectureId = lectureId;
		return this;
	}

	/**
	 * 设置用户ID 
	 * @param userId 下载的用户ID
	 */
	public DownloadRequest setUserId(CharSequence userId) {
		this.userId = userId;
		return this;
	}

}
