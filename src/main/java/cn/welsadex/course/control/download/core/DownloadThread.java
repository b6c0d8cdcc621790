/*
 * Runs one download on a background thread. It checks the network and opens the request, fetching
 * the address first when the row has none and resuming from the file's length when the file has
 * content. It streams the body into the file, checking for pause or cancel and writing progress at
 * most once a second, then drops the temporary suffix. Every outcome ends in one status: 200, the
 * code of a DownloadException, one from getIoErrorStatus for I/O errors, or 491 for runtime
 * errors. That status is written under the DownloadTask class lock together with clearing
 * threadStarted.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentValues;
import android.content.Context;
import android.os.Process;
import android.util.Pair;

import cn.welsadex.course.control.api.ArticleApi;
import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.domain.entity.video.CourseSummary;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 一个下载项的下载线程: 用HTTP把下载项的uri下载到它的文件, 把状态和进度写回内容提供者
 */
class DownloadThread implements Runnable {

	private static final String TAG = "DownloadManager";

	/** 两次写进度之间至少间隔的毫秒数 */
	private static final long PROGRESS_INTERVAL = 1000;

	private final Context context;
	private final DownloadExecutor executor;
	final DownloadInfo info;

	/** 正在写入的文件, 下载完成前带 SHARE_TMP_SUFFIX 后缀 */
	private String fileName;
	/**
	 * These are working copies taken from info in the constructor. The thread updates them and
	 * notifyDownloadCompleted writes them to the provider, while info's own fields are left as
	 * they were.
	 */
	private String mimeType;
	private String etag;
	private long currentBytes;
	private long totalBytes;
	/** 服务器要求的重试间隔, 毫秒 */
	private int retryAfter;
	/** 上次写进度时的字节数, 用来算下载速度 */
	private long progressBytes;

	DownloadThread(Context context, DownloadExecutor executor, DownloadInfo info) {
		this.context = context;
		this.executor = executor;
		this.info = info;
		fileName = info.fileName;
		mimeType = info.mimeType;
		etag = info.etag;
		currentBytes = info.currentBytes;
		totalBytes = info.totalBytes;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		// The RuntimeException catch does not set a status, so such failures end as 491.
		int finalStatus = 491;
		String errorMsg = null;
		HttpURLConnection conn = null;
		try {
			checkConnectivity();
			conn = openConnection();
			transferData(conn);
			finalStatus = 200;
		} catch (DownloadException e) {
			finalStatus = e.status;
			errorMsg = e.getMessage();
		} catch (IOException e) {
			// getIoErrorStatus may set info.needsRetry, which notifyDownloadCompleted later reads
			// to count the failure.
			finalStatus = getIoErrorStatus();
			errorMsg = e.toString();
		} catch (RuntimeException e) {
			errorMsg = e.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			Logger.debug(TAG, " download " + info.id + " finished with status " + finalStatus
					+ (errorMsg != null ? ": " + errorMsg : ""));
			synchronized (DownloadTask.class) {
				notifyDownloadCompleted(finalStatus);
				info.threadStarted = false;
			}
		}
	}

	/**
	 * 网络不可用为195, 当前网络不允许下载为196
	 */
	private void checkConnectivity() throws DownloadException {
		int networkState = info.getNetworkState();
		// Only state 1 lets the download go on. State 3 maps to 196 and every other state to 195.
		if (networkState != 1) {
			throw new DownloadException(networkState == 3 ? 196 : 195, info.getNetworkErrorMessage(networkState));
		}
	}

	/**
	 * 发出请求. 文件已有内容时从文件长度接着下载; 新下载先确定文件路径并写回内容提供者.
	 */
	private HttpURLConnection openConnection() throws DownloadException, IOException {
		// the address is kept here: the service may read the row again meanwhile, before the fetched one is written
		String uri = info.uri;
		if (uri == null || uri.length() == 0) {
			uri = fetchUri();
		}
		if (uri == null || uri.length() == 0) {
			throw new DownloadException(400, "no uri to download");
		}
		// The resume point is the file's real length, not the stored currentBytes, so bytes
		// written since the last progress update are not fetched twice. A 1,200,000-byte file
		// sends Range bytes=1200000-.
		currentBytes = 0;
		if (fileName != null) {
			File file = new File(fileName);
			if (file.exists()) {
				currentBytes = file.length();
			}
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		// Until opened is set, any throw disconnects the connection in finally, so the caller only
		// ever receives a connection that got an accepted response.
		boolean opened = false;
		try {
			conn.setConnectTimeout(DownloadConfig.CONNECT_TIMEOUT * 1000);
			conn.setReadTimeout(DownloadConfig.READ_TIMEOUT * 1000);
			for (Object header : info.getHeaders()) {
				Pair pair = (Pair) header;
				conn.addRequestProperty((String) pair.first, (String) pair.second);
			}
			if (currentBytes > 0) {
				conn.setRequestProperty("Range", "bytes=" + currentBytes + "-");
				// If-Match makes a changed resource fail the precondition instead of appending a
				// different version to the partial file. noIntegrity skips this check.
				if (etag != null && !info.noIntegrity) {
					conn.setRequestProperty("If-Match", etag);
				}
			}

			int code = conn.getResponseCode();
			// For a resume, total is the existing bytes plus the remaining length, e.g. 1,200,000
			// + 800,000 = 2,000,000. An unknown length (-1) keeps the previous total. A 206
			// without a Range request falls to the last branch.
			if (code == 206 && currentBytes > 0) {
				long length = conn.getContentLengthLong();
				if (length >= 0) {
					totalBytes = currentBytes + length;
				}
			} else if (code == 200) {
				// A full 200 body restarts from zero even if the file had content. transferData
				// then opens the file without append, so the old bytes are overwritten.
				currentBytes = 0;
				totalBytes = conn.getContentLengthLong();
				mimeType = normalizeMimeType(conn.getContentType());
				etag = conn.getHeaderField("ETag");
				if (fileName == null) {
					fileName = DownloadFileUtils.resolveDownloadPath(context, uri, info.hint,
							conn.getHeaderField("Content-Disposition"), conn.getHeaderField("Content-Location"), mimeType,
							totalBytes);
				}
				// 记录文件路径和大小, 暂停或出错后可以接着下载
				ContentValues values = new ContentValues();
				values.put("_data", fileName);
				values.put("mimetype", mimeType);
				values.put("etag", etag);
				values.put("total_bytes", totalBytes);
				values.put("current_bytes", 0);
				context.getContentResolver().update(info.getUri(), values, null, null);
			} else if (code == 416) {
				throw new DownloadException(489, "can't resume download, range not satisfiable");
			} else if (code == 503) {
				String retry = conn.getHeaderField("Retry-After");
				if (retry != null) {
					try {
						// Retry-After is in seconds and is kept in milliseconds: "30" gives 30000.
						// A value that is not a plain number leaves retryAfter unchanged.
						retryAfter = Integer.parseInt(retry.trim()) * 1000;
					} catch (NumberFormatException e) {
						// 不是秒数时按默认的间隔重试
					}
				}
				info.needsRetry = true;
				throw new DownloadException(194, "service unavailable");
			} else {
				// Codes accepted by DownloadContract.isStatusError keep their own value as the
				// status. Any other code becomes 494.
				throw new DownloadException(DownloadContract.isStatusError(code) ? code : 494, "unhandled http response " + code);
			}
			opened = true;
		} finally {
			if (!opened) {
				conn.disconnect();
			}
		}
		return conn;
	}

	/**
	 * 应用加入的下载项没有地址, 先向服务器取: 视频(2)按视频ID和下载清晰度设置选地址, 文章(3)按讲集ID取地址.
	 * 取到的地址和清晰度写回内容提供者, 并返回地址
	 */
	private String fetchUri() {
		// If the fetch returns nothing, or the type is neither 2 nor 3, this default SelectedUri
		// is returned as it is.
		SelectedUri selected = new SelectedUri();
		if (info.downloadType == 2) {
			CourseSummary urls = ArticleApi.getInstance().fetchVideo(info.videoId);
			if (urls != null) {
				selected = DownloadHelper.selectUri(urls, DownloadHelper.getNetworkPreference(context));
			}
		} else if (info.downloadType == 3) {
			selected.uri = ArticleApi.getInstance().fetchArticleUrl(info.lectureId);
		}
		// Only a non-null address is stored. openConnection turns a null or empty result into
		// status 400.
		if (selected.uri != null) {
			info.uri = selected.uri;
			info.quality = selected.type;
			ContentValues values = new ContentValues();
			values.put("uri", info.uri);
			values.put("quality", info.quality);
			context.getContentResolver().update(info.getUri(), values, null, null);
		}
		return selected.uri;
	}

	/**
	 * 把响应写入文件; 完成后去掉文件名的临时后缀
	 */
	private void transferData(HttpURLConnection conn) throws DownloadException, IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = conn.getInputStream();
			// The file is appended to only when resuming. A fresh download truncates whatever file
			// is at fileName.
			out = new FileOutputStream(fileName, currentBytes > 0);
			progressBytes = currentBytes;
			// BUFFER_SIZE is in kilobytes, so the buffer holds BUFFER_SIZE * 1024 bytes.
			byte[] buffer = new byte[DownloadConfig.BUFFER_SIZE * 1024];
			for (;;) {
				// The check runs before every read, so a pause, delete or interrupt takes effect
				// within one buffer.
				checkPausedOrCanceled();
				int count = in.read(buffer);
				if (count == -1) {
					break;
				}
				out.write(buffer, 0, count);
				currentBytes += count;
				reportProgress();
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
			if (out != null) {
				// A failing close of the output propagates as an IOException, after the input has
				// already been closed.
				out.close();
			}
		}

		// With a known total, a stream that ends early is an I/O error that getIoErrorStatus may
		// retry: 1,500,000 of 2,000,000 bytes throws. With a total of zero or less, whatever
		// arrived is accepted as the full size.
		if (totalBytes > 0 && currentBytes != totalBytes) {
			throw new IOException("connection closed at " + currentBytes + " of " + totalBytes + " bytes");
		}
		totalBytes = currentBytes;

		if (fileName.endsWith(DownloadConfig.SHARE_TMP_SUFFIX)) {
			String finalName = fileName.substring(0, fileName.length() - DownloadConfig.SHARE_TMP_SUFFIX.length());
			if (!new File(fileName).renameTo(new File(finalName))) {
				throw new DownloadException(492, "can't rename " + fileName);
			}
			fileName = finalName;
		}
	}

	/**
	 * 用户暂停(control 1)为193; 下载项被删除为490
	 */
	private void checkPausedOrCanceled() throws DownloadException {
		if (info.control == 1) {
			throw new DownloadException(193, "download paused by owner");
		}
		// An interrupted thread is treated the same as a deleted download.
		if (info.status == 490 || info.deleted || Thread.currentThread().isInterrupted()) {
			throw new DownloadException(490, "download canceled");
		}
	}

	private void reportProgress() {
		long now = executor.now();
		// The interval must exceed 1000 ms, so the divisor is never zero. Speed is in bytes per
		// second: 300,000 bytes over 1500 ms gives 200,000.
		if (now - info.lastProgressTime > PROGRESS_INTERVAL) {
			info.speed = (currentBytes - progressBytes) * 1000 / (now - info.lastProgressTime);
			progressBytes = currentBytes;
			ContentValues values = new ContentValues();
			values.put("current_bytes", currentBytes);
			context.getContentResolver().update(info.getUri(), values, null, null);
			info.lastProgressTime = now;
		}
	}

	/**
	 * 没有网络时等待网络(195), 否则重试 RETRY_COUNT 次(194), 再失败为495
	 */
	private int getIoErrorStatus() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			return 195;
		}
		// Retries while numFailed is below RETRY_COUNT. For example, with numFailed 2 and
		// RETRY_COUNT 3 the result is 194, and the written numfailed becomes 3.
		if (info.numFailed < DownloadConfig.RETRY_COUNT) {
			info.needsRetry = true;
			return 194;
		}
		return 495;
	}

	/**
	 * 把最终状态和进度写回内容提供者. 已被删除的下载项只删掉它的文件.
	 */
	private void notifyDownloadCompleted(int finalStatus) {
		// A deleted download writes nothing to the provider. Its file is removed under whatever
		// name it has, which may still carry the temporary suffix.
		if (finalStatus == 490) {
			if (fileName != null) {
				new File(fileName).delete();
			}
			return;
		}
		ContentValues values = new ContentValues();
		// 暂停时状态已由暂停的调用写入
		if (finalStatus != 193) {
			values.put("status", finalStatus);
		}
		values.put("_data", fileName);
		values.put("mimetype", mimeType);
		values.put("etag", etag);
		values.put("current_bytes", currentBytes);
		values.put("total_bytes", totalBytes);
		values.put("lastmod", executor.now());
		// Only an outcome that set needsRetry increases numfailed; every other outcome resets it
		// to 0. Clearing the flag afterwards keeps it from leaking into the next run of the same
		// info.
		values.put("numfailed", info.needsRetry ? info.numFailed + 1 : 0);
		// The server's retry interval is stored in the method column, and it is 0 when none was
		// given.
		values.put("method", retryAfter);
		info.needsRetry = false;
		context.getContentResolver().update(info.getUri(), values, null, null);
	}

	private static String normalizeMimeType(String type) {
		if (type == null) {
			return null;
		}
		// Parameters and case are dropped: "Video/MP4; charset=x" becomes "video/mp4".
		int index = type.indexOf(';');
		if (index >= 0) {
			type = type.substring(0, index);
		}
		return type.trim().toLowerCase(Locale.US);
	}
}
