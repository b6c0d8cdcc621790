/*
 * A background job that wipes offline course data. It deletes the download database records,
 * clears the DownloadProvider's stored data, and then deletes the whole cache directory.
 */
package cn.welsadex.course.control.settings;

import android.content.Context;

import cn.welsadex.course.common.files.FileUtils;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.download.course.database.CourseDownloadManager;
import cn.welsadex.course.control.event2.ListenableJob;

import java.io.File;

public class CacheClearCallback extends ListenableJob {

	private static final String TAG = CacheClearCallback.class.getSimpleName();
	
	private File cacheDir;
	private Context context;
	
	public CacheClearCallback(Context context, File cacheDir) {
		this.cacheDir = cacheDir;
		this.context = context;
	}

	@Override
	public void onError(Exception ex) {
	}

	@Override
	public void executeTask() {
		// With a null context or directory, nothing is deleted at all, not even the database
		// records.
		if (context==null || cacheDir==null) {
			return;
		}
		// 移除数据库中的数据
		CourseDownloadManager.getInstance(context).deleteAllDbs(context);

		// 清空 缓存分片的数据
		DownloadProvider.getInstance(context).clearAll(context);

		// 删除缓存目录
		FileUtils.deleteFile(cacheDir.getPath());
	}
}
