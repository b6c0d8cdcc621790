/*
 * Turns a requested download destination into a concrete file path that is not yet in use, and
 * provides storage checks around it. resolveDownloadPath hands off to checkDestinationPath. That
 * method checks that the target storage is mounted and splits the request into a directory. It
 * then has buildTargetFilePath create the directory and pick a name, and compares free space
 * against the expected length. Names come from chooseFileName's fallback chain and take an
 * extension from the name or the MIME type. generateUniqueFileName numbers them when taken, and
 * they end with DownloadConfig.SHARE_TMP_SUFFIX. The remaining helpers map paths to storage roots,
 * test where a path lives, and remove a download's file and provider row.
 */
package cn.welsadex.course.control.download.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.welsadex.course.common.files.FileUtils;
import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.utils.StorageUtil;

import java.io.File;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadFileUtils {

	/**
	 * Shared across calls and seeded from uptime; it is only used to space out the sequence
	 * numbers tried in generateUniqueFileName.
	 */
	public static Random random = new Random(SystemClock.uptimeMillis());

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static long getAvailableSpace(File file) {
		// Free bytes minus the DownloadConfig.MAX_CACHE_BYTES reserve, so the result can go
		// negative on a nearly full volume. Below API 18 the int block count is widened to long
		// before multiplying, so large volumes do not overflow int.
		StatFs stat = new StatFs(file.getPath());
		long available;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			available = stat.getAvailableBlocks() * (long) stat.getBlockSize();
			available = available - DownloadConfig.MAX_CACHE_BYTES;
		} else {
			available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
			available = available - DownloadConfig.MAX_CACHE_BYTES;
		}

		return available;
	}

	public static String resolveDownloadPath(Context context, String uri, String path, String contentDisposition,
			String contentLocation, String mimeType, long length) throws DownloadException {
		// Everything but the context is passed straight on; all checks and naming happen in
		// checkDestinationPath.
		return checkDestinationPath(uri, path, contentDisposition, contentLocation, mimeType, length);
	}

	private static String chooseFileName(String uri, String hint, String contentDisposition, String contentLocation) {
		String filename = null;

		// First, try to use the hint from the application, if there's one
		if (filename == null && hint != null && !hint.endsWith("/")) {
			if (DownloadConfig.VERBOSE_LOG) {
				Log.v("DownloadManager", "getting filename from hint");
			}
			// A hint ending in "/" names a directory and is skipped; otherwise everything after
			// the last slash is used, or the whole hint when it has no slash.
			int index = hint.lastIndexOf('/') + 1;
			if (index > 0) {
				filename = hint.substring(index);
			} else {
				filename = hint;
			}
		}

		// If we couldn't do anything with the hint, move toward the content
		// disposition
		if (filename == null && contentDisposition != null) {
			filename = extractFileNameFromDisposition(contentDisposition);
			if (filename != null) {
				if (DownloadConfig.VERBOSE_LOG) {
					Log.v("DownloadManager", "getting filename from content-disposition");
				}
				// The quoted header value may carry a path, so only its last segment is kept.
				int index = filename.lastIndexOf('/') + 1;
				if (index > 0) {
					filename = filename.substring(index);
				}
			}
		}

		// If we still have nothing at this point, try the content location
		if (filename == null && contentLocation != null) {
			String decodedContentLocation = Uri.decode(contentLocation);
			// Locations that end with "/" or contain a query string are rejected, because their
			// last segment is not a file name.
			if (decodedContentLocation != null && !decodedContentLocation.endsWith("/")
					&& decodedContentLocation.indexOf('?') < 0) {
				if (DownloadConfig.VERBOSE_LOG) {
					Log.v("DownloadManager", "getting filename from content-location");
				}
				int index = decodedContentLocation.lastIndexOf('/') + 1;
				if (index > 0) {
					filename = decodedContentLocation.substring(index);
				} else {
					filename = decodedContentLocation;
				}
			}
		}

		// If all the other http-related approaches failed, use the plain uri
		if (filename == null) {
			String decodedUri = Uri.decode(uri);
			if (decodedUri != null && !decodedUri.endsWith("/") && decodedUri.indexOf('?') < 0) {
				// Unlike the earlier steps, a URI without any slash gives no name here and falls
				// through to the default.
				int index = decodedUri.lastIndexOf('/') + 1;
				if (index > 0) {
					if (DownloadConfig.VERBOSE_LOG) {
						Log.v("DownloadManager", "getting filename from uri");
					}
					filename = decodedUri.substring(index);
				}
			}
		}

		// Finally, if couldn't get filename from URI, get a generic filename
		if (filename == null) {
			if (DownloadConfig.VERBOSE_LOG) {
				Log.v("DownloadManager", "using default filename");
			}
			filename = "downloadfile";
		}

		return filename;
	}

	/**
	 * 确定下载路径，
	 * 
	 * @return 返回下载的目标全路径文件
	 * @throws DownloadException
	 */
	private static String checkDestinationPath(String uri, String path, String contentDisposition,
			String contentLocation, String mimeType, long length) throws DownloadException {
		// path may be a file URI or a plain path; getPath keeps only the path component.
		Uri destPathUri = Uri.parse(path);
		String destPathString = destPathUri.getPath();

		// 外部存储是否可用，否，抛出异常
		if (isPathOnMountedStorage(destPathString) == false) {
			throw new DownloadException(197, "external media not mounted");
		}

		// 目标地址是否以/结尾，是，则说明是指定目录，
		// 否，则说明是指定文件
		String completeDestPathString = null;
		if (destPathString.endsWith("/")) {
			// 指定目录，去掉多余的/
			String realDestPathString = destPathString.substring(0, destPathString.length() - 1);
			File file = new File(realDestPathString);
			// 如果目录存在，并且是文件，则抛出异常，文件重复定义
			if ((file.exists() == true) && !new File(realDestPathString).isDirectory()) {
				Log.d("DownloadManager", "File already exists: " + destPathString);
				throw new DownloadException(488,
						"requested destination file already exists, the file have the same name as directory");
			}
			String directory = realDestPathString;
			completeDestPathString = buildTargetFilePath(directory, uri, path, contentDisposition, contentLocation,
					mimeType, length);
		} else {
			// 找到/，获得路径
			int index = destPathString.lastIndexOf(File.separator);
			// An index of 0 means the only separator is the leading root slash, as in "/a.mp4",
			// and -1 means there is none, so no parent directory can be taken.
			if (index <= 0) {
				throw new DownloadException(492, " file save path error");
			}

			String directory = destPathString.substring(0, index);
			completeDestPathString = buildTargetFilePath(directory, uri, path, contentDisposition, contentLocation,
					mimeType, length);
		}
		// Space is checked on the volume that owns the final path. getFilesystemRoot throws
		// IllegalArgumentException, not DownloadException, when the path lies outside the known
		// roots.
		if (getAvailableSpace(getFilesystemRoot(completeDestPathString)) < length) {
			throw new DownloadException(498,
					"insufficient space on external storage or download path error");
		}

		return completeDestPathString;
	}

	/**
	 * Creates the directory, then builds directory/name plus extension, numbered if needed, plus
	 * the temporary suffix. For example, directory "/sdcard/v" and name "a.mp4" give
	 * "/sdcard/v/a.mp4" or "/sdcard/v/a-1.mp4", each followed by SHARE_TMP_SUFFIX. The raw path is
	 * passed as the name hint, so a file-style path supplies its own last segment.
	 */
	private static String buildTargetFilePath(String directory, String uri, String path, String contentDisposition,
			String contentLocation, String mimeType, long length) throws DownloadException {
		String completeDestPathString;
		ensureDirectory(directory);

		String name = chooseFileName(uri, path, contentDisposition, contentLocation);
		String extension = null;
		// 拆分文件名和后缀名，确保文件不会重复
		int index = name.lastIndexOf(".");
		if (index < 0) {
			// The extension is split at the last dot; with no dot it comes from the MIME type.
			// chooseExtension with true never returns null, so extension is always set here.
			extension = chooseExtension(mimeType, true);
		} else {
			extension = name.substring(index);
			name = name.substring(0, index);
		}
		// 文件名拼接，
		boolean conflictsWithZipDocs = ("recovery".equalsIgnoreCase(name + extension)) ? true : false;
		String fullFilename = directory + File.separator + name;

		if (DownloadConfig.VERBOSE_LOG) {
			Log.v("DownloadManager", "target file: " + fullFilename + extension);
		}
		completeDestPathString = generateUniqueFileName(fullFilename, extension, conflictsWithZipDocs)
				+ DownloadConfig.SHARE_TMP_SUFFIX;
		return completeDestPathString;
	}

	/**
	 * Returns the plain name when neither it nor its temporary-suffixed twin exists. Otherwise it
	 * tries "name-N.ext", with N growing by 1 for the first nine tries, then by random steps of up
	 * to 10, 100 and so on to 10^8. That gives 81 tries in all before failing with 492.
	 */
	private static String generateUniqueFileName(String fullFilename, String extension, boolean conflictsWithZipDocs)
			throws DownloadException {
		String newFullFilename;

		if (!bothPathsAbsent(fullFilename + extension, fullFilename + extension + DownloadConfig.SHARE_TMP_SUFFIX)
				|| conflictsWithZipDocs) {
			int sequence = 1;
			for (int magnitude = 1; magnitude < 1000000000; magnitude *= 10) {
				for (int iteration = 0; iteration < 9; ++iteration) {
					newFullFilename = fullFilename + "-" + sequence + extension;
					if (bothPathsAbsent(newFullFilename, newFullFilename + DownloadConfig.SHARE_TMP_SUFFIX)) {

						return newFullFilename;
					}
					if (DownloadConfig.VERBOSE_LOG) {
						Log.v("DownloadManager", "file with sequence number " + sequence + " exists");
					}
					sequence += random.nextInt(magnitude) + 1;
				}
			}
			throw new DownloadException(492,
					"failed to generate an unused filename on internal download storage");
		}
		return fullFilename + extension;
	}

	/**
	 * Maps a MIME type to a dotted extension through the platform MimeTypeMap. Unknown types fall
	 * back to ".html" for text/html. When the generic flag is set, other text types get ".txt" and
	 * everything else, including a null type, gets ".bin".
	 */
	private static String chooseExtension(String contentType, boolean useGenericDefaultExtension) {
		String extension = null;
		if (contentType != null) {
			extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
			if (extension != null) {
				if (DownloadConfig.VERBOSE_LOG) {
					Log.v("DownloadManager", "adding extension from type");
				}
				extension = "." + extension;
			} else {
				if (DownloadConfig.VERBOSE_LOG) {
					Log.v("DownloadManager", "couldn't find extension for " + contentType);
				}
			}
		}
		if (extension == null) {
			if (contentType != null && contentType.toLowerCase(Locale.US).startsWith("text/")) {
				if (contentType.equalsIgnoreCase("text/html")) {
					if (DownloadConfig.VERBOSE_LOG) {
						Log.v("DownloadManager", "adding default html extension");
					}
					extension = ".html";
				} else if (useGenericDefaultExtension) {
					if (DownloadConfig.VERBOSE_LOG) {
						Log.v("DownloadManager", "adding default text extension");
					}
					extension = ".txt";
				}
			} else if (useGenericDefaultExtension) {
				if (DownloadConfig.VERBOSE_LOG) {
					Log.v("DownloadManager", "adding default binary extension");
				}
				extension = ".bin";
			}
		}
		return extension;
	}

	/**
	 * Deletes the file first, logging rather than propagating any failure, and then always deletes
	 * the provider row whose _id equals rowId; a null filePath skips only the file step.
	 */
	static void deleteDownloadRecord(ContentResolver contentResolver, long rowId, String filePath,
			String originalContentType) {
		boolean shouldScanFile = (filePath != null);
		if (shouldScanFile) {
			try {
				FileUtils.deleteFile(filePath);
			} catch (Exception e0) {
				Log.w("DownloadManager", "file: '" + filePath + "' couldn't be deleted", e0);
			}
		}
		contentResolver.delete(DownloadContract.CONTENT_URI, "_id = ? ", new String[] { String.valueOf(rowId) });
	}

	public static void ensureDirectory(String destPath) throws DownloadException {
		File directory = new File(destPath);
		// 指定目录不存在
		if (!directory.exists()) {
			try {
				// mkdirs returns false if the directory appeared after the exists check, so
				// isDirectory decides whether that is a real failure; any exception while creating
				// is reported as the same 492 error.
				if (!directory.mkdirs() && !directory.isDirectory()) {
					throw new DownloadException(492, "无法创建下载目录" + destPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new DownloadException(492, "无法创建下载目录" + destPath);
			}
		}
	}

	public static boolean hasFileInfo(DownloadExecutor downloadExecutor) {
		return (downloadExecutor.getFileInfo() != null);
	}

	/**
	 * True only when neither the given name nor the name with the temporary suffix exists, so both
	 * a finished file and an in-progress one block reuse.
	 */
	private static boolean bothPathsAbsent(String filePath, String noSuffixFilePath) {
		return !new File(filePath).exists() && !new File(noSuffixFilePath).exists();
	}

	/**
	 * Maps a path to the root of the download cache, primary external storage, or SD card, checked
	 * in that order by string prefix. The SD card root gets a trailing slash, so a sibling
	 * directory with a longer name does not match.
	 */
	public static File getFilesystemRoot(String path) {
		File cache = Environment.getDownloadCacheDirectory();
		if (path.startsWith(cache.getPath())) {
			return cache;
		}

		File external = Environment.getExternalStorageDirectory();
		if (path.startsWith(external.getPath())) {
			return external;
		}

		String externalSdCardPath = StorageUtil.getExternalSdCardPath() + "/";
		if (path.startsWith(externalSdCardPath)) {
			return new File(externalSdCardPath);
		}

		throw new IllegalArgumentException("Cannot determine filesystem root for " + path);
	}

	public static boolean isPathOnMountedStorage(String filePath) {
		// A null path is treated like primary external storage and needs MEDIA_MOUNTED; any other
		// path counts as available only when StorageUtil reports an SD card.
		if (filePath == null || filePath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
			// 判断外部存储，是否正常
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Log.d("DownloadManager", "no external storage");
				return false;
			}
		} else {
			return StorageUtil.hasExternalSdCard();
		}
		return true;
	}

	public static boolean isPathAllowed(String path) {
		// sanitize the path we've been given
		path = path.replaceFirst("/+", "/");
		String externalSdCard = StorageUtil.getExternalSdCardPath();
		// Paths under the download cache or primary external storage are allowed, and so is every
		// path when no SD card path is known.
		if (path.startsWith(Environment.getDownloadCacheDirectory().toString())
				|| path.startsWith(Environment.getExternalStorageDirectory().toString()) || (externalSdCard == null)
				|| path.startsWith(externalSdCard)) {
			return true;
		}
		return false;
	}

	/**
	 * Matches only the attachment form with a double-quoted name; for example, 'attachment;
	 * filename="a.pdf"' gives a.pdf, while unquoted or inline forms yield null.
	 */
	private static final Pattern contentDispositionPattern = Pattern
			.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

	/**
	 * Parse the Content-Disposition HTTP Header. This header provides a
	 * filename for content that is going to be downloaded to the file system.
	 * We only support the attachment type.
	 */
	private static String extractFileNameFromDisposition(String disposition) {
		try {
			Matcher m = contentDispositionPattern.matcher(disposition);
			if (m.find()) {
				return m.group(1);
			}
		} catch (IllegalStateException ex) {
			// This function is defined as returning null when it can't parse
			// the header
		}
		return null;
	}
}
