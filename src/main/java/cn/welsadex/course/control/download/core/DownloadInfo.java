/*
 * Holds one download row read from the provider and decides when that download may run. A static
 * set of active ids, shared by every instance, works with the DownloadConfig queue to cap how many
 * downloads start at once. Starting takes repeated tryStartThread calls: shouldStart checks pause
 * control and status, and may write status 189 and register the id. tryStartThread then writes
 * status 192, and only on a later call, once status is 192, hands a DownloadThread to the
 * executor. getRemainingDelay tells the caller how long to wait before checking again.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;

import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.control.settings.AppSettings;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 下载服务中的下载任务,下载项实体
 */
public class DownloadInfo {

	/** ************************************* 数据库字段 **************************************** */
	
	
	/** id */
	public long id;
	
	/** title */
	public String title;
	
	/** description */
	public String description;
	
	/** 下载的URI */
	public String uri;

	/** 是否需要重定向作为一种完整性检查 */
	public boolean noIntegrity;

	/** 文件名hint,不一定是下载后的文件名 */
	public String hint;

	/** 保存的文件名 */
	public String fileName;

	/** MIME type */
	public String mimeType;

	/** 访问控制类型 */
	public int visibility;

	/** 是否暂停或恢复这个下载 */
	public int control;

	/** 下载的状态 */
	public int status;

	/** 失败下载的次数 */
	public int numFailed;

	/**
	 * <code>重试的相对时间</code>
	 */
	public int retryAfter;

	/**
	 * <code>下载最后修改的时间</code>
	 */
	public long lastModified;

	/**
	 * <code>视频项目ID</code>
	 */
	public String videoId;

	/**
	 * <code>Cookie 请求头</code>
	 */
	public String cookies;

	/**
	 * <code>Referer 请求头</code>
	 */
	public String referer;

	/**
	 * <code>所需下载的字节数</code>
	 */
	public long totalBytes;

	/**
	 * <code>当前被下载的字节数</code>
	 */
	public long currentBytes;

	/**
	 * <code>ETag代表此资源的版本</code>
	 */
	public String etag;

	/**
	 * <code>如果用户删除这个下载项，设置此项为true</code>
	 */
	public boolean deleted;
	
	/**
	 * <code>记录下课程ID</code>
	 */
	public String lectureId;
	
	/**
	 * <code>记录下用户ID</code>
	 */
	public String userId;
	
	public int downloadType;
	
	public int quality;

	
	
	/**
	 * Pairs of header name and value, filled by DownloadInfoCursorReader in package scope. Other
	 * code sees them only through getHeaders as a read-only view.
	 */
	List headers;
	private Context context;

	public boolean needsRetry = false;

	
	/** 上次进度更新 */
	public volatile long lastProgressTime;

	/** 下载速度, 字节/秒, 由下载线程每次写进度时算出 */
	public volatile long speed;

	
	/** 开启一个下载线程 */
	public volatile boolean threadStarted;

	/** 处于活动状态的下载项集合 */
	private static Set activeIds = Collections.synchronizedSet(new HashSet());

	private DownloadExecutor executor;

	/**
	 * 重试间隔的随机因子
	 */
	public int jitter;

	DownloadInfo(Context context, DownloadExecutor executor) {
		headers = new ArrayList();
		this.context = context;
		this.executor = executor;
		// nextInt(1001) gives 0 to 1000, so the backoff factor jitter + 1000 in getRetryTime lies
		// between 1000 and 2000.
		jitter = DownloadFileUtils.random.nextInt(1001);
	}

	/**
	 * 清除下载任务活动ID列表
	 */
	public static void clearActiveIds() {
		activeIds.clear();
	}

	/**
	 * 往活动ID列表中添加ID
	 */
	public static void addActiveId(long id) {
		activeIds.add(id);
		Logger.debug("DownloadManager", " add download id " + id + " currernt download id is " + activeIds.toString());
	}
	
	/**
	 * 从活动ID列表中移除ID
	 * 
	 *@param id
	 */
	public static void removeActiveId(long id) {
		activeIds.remove(id);
		Logger.debug("DownloadManager", " remove download id " + id + " currernt download id is " + activeIds.toString());
	}

	/**
	 * Changes the in-memory status and writes it to this row's provider URI, so the object and the
	 * row hold the same value.
	 */
	private void setStatus(int newStatus) {
		status = newStatus;
		ContentValues values = new ContentValues();
		values.put("status", status);
		context.getContentResolver().update(getUri(), values, null, null);
	}

	/**
	 * 尝试开始一下载
	 * 
	 * @return true,如果开始下载,false如果达到限制下载或状态改变
	 */
	private boolean tryStartDownload() {
		boolean isSuccessStart = false;
		// The number of ids in the shared active set is compared against
		// DownloadConfig.RETRY_COUNT. On refusal the id is also taken out of the queue, so it does
		// not stay queued while not running.
		if (activeIds.size() < DownloadConfig.RETRY_COUNT && DownloadConfig.getQueue().canStart(id)) {
			isSuccessStart = true;
			Logger.debug("DownloadManager", "add download id running" + id);
			DownloadInfo.addActiveId(id);
			DownloadConfig.getQueue().add(id);
		} else {
			DownloadConfig.getQueue().remove(id);
		}
		return isSuccessStart;
	}

	/**
	 * 
	 * 获取下载网络错误信息
	 * 
	 * @param error
	 * @return 网络错误信息
	 */
	public String getNetworkErrorMessage(int error) {
		String message;

		switch (error) {
		case 2:
			message = "no network connection available";
			break;
		case 3:
			message = "network not allowed";
			break;
		default:
			message = "unknown error with network connectivity";
			break;
		}
		return message;
	}

	public Collection getHeaders() {
		return Collections.unmodifiableList(headers);
	}

	/**
	 * With no failures the retry time is now, so the download is due at once. A positive
	 * retryAfter is an explicit offset from lastModified. Otherwise the wait doubles per failure:
	 * with numFailed 3 and jitter 500 it is lastModified + MIN_SPEED * 1500 * 4.
	 */
	public long getRetryTime(long now) {
		long ret = now;
		if (numFailed != 0) {
			if (retryAfter > 0) {
				ret = lastModified + retryAfter;
			} else {
				ret = lastModified
						+ DownloadConfig.MIN_SPEED * (jitter + 1000) * (1 << (numFailed - 1));
			}
		}

		return ret;
	}

	/**
	 * 下载项是否已经完成并且可见
	 */
	public boolean isVisibleAndDone() {
		return DownloadContract.isStatusCompleted(status) && visibility == 1;
	}

	/**
	 * 当前网络状况
	 */
	public int getNetworkState() {
		// Returns 1 when the download may use the network. Returns 2 when the setting allows
		// mobile data but no network is up. Returns 3 when that setting is off and the link is
		// neither Wi-Fi nor a mobile link that DownloadNotifier allows for this id.
		// getNetworkErrorMessage turns 2 and 3 into text.
		int state = 1;
		if (AppSettings.isDownloadUseMobileData(context)) {
			if (!NetworkUtil.isNetworkAvailable(context)) {
				return 2;
			}
		} else {
			int networkType = NetworkUtil.getNetworkType(context);
			if (networkType != ConnectivityManager.TYPE_WIFI
					&& (networkType != ConnectivityManager.TYPE_MOBILE || !DownloadNotifier.getInstance().isAllowedOverMobile(id))) {
				return 3;
			}
		}
		return state;
	}

	/**
	 * 判断下载是否已经准备好
	 * 
	 * @return true开始下载
	 */
	boolean shouldStart(long now) {
		boolean isReady = false;
		// control 为 1 表示已暂停
		if(!threadStarted && control != 1){
			// Statuses 0, 190 and 192 go to 189 and request a slot, unless the id is already
			// active. Status 189 only requests a slot. Statuses 194, 195/196 and 197 first check
			// retry time, network state or mounted storage. Any other status is never ready.
			switch (status) {
			case 0:
			case 190:
			case 192:
				if(!activeIds.contains(id)){
					setStatus(189);
					isReady = tryStartDownload();
				}else{
					isReady = true;
				}
				break;
			case 189:
				isReady = tryStartDownload();
				break;
			case 194:
				isReady = now >= getRetryTime(now);
				// 已在活动集合中时沿用上面的判断结果
				if(!activeIds.contains(id)){
					if (isReady) {
						setStatus(189);
						isReady = tryStartDownload();
					}
				}
				break;
			case 195:
			case 196:
				
				isReady = getNetworkState() != 1 ? false : true;
				if(!activeIds.contains(id)){
					if (isReady) {
						setStatus(189);
						isReady = tryStartDownload();
					}
				}
				break;
			case 197:
				isReady = DownloadFileUtils.isPathOnMountedStorage(fileName);
				if(!activeIds.contains(id)){
					if (isReady) {
						setStatus(189);
						isReady = tryStartDownload();
					}
				}
				break;
			default:
				break;
			}
		}
		return isReady;
	}

	public Uri getUri() {
		return ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
	}

	/**
	 * Starting a thread takes two calls. With status 0, shouldStart writes 189, then this method
	 * writes 192 and returns. On the next call, status 192 with the id already active is ready, so
	 * a DownloadThread is built and threadStarted blocks further starts.
	 */
	void tryStartThread(long now) {
		if(shouldStart(now)){
			if (DownloadConfig.DEBUG_MODE) {
				Log.v("DownloadManager", "Service spawning thread to handle download " + id);
			}
			
			if (!threadStarted) {
				if(status != 192){
					status = 192;
					ContentValues values = new ContentValues();
					values.put("status", status);
					context.getContentResolver().update(getUri(), values, null, null);
				}else{
					DownloadThread downloader = new DownloadThread(context, executor, this);
					threadStarted = true;
					executor.execute(downloader);
				}
			}
		}
	}

	/**
	 * 返回一个delay时间和下一个重试之间的时间(以毫秒为单位).如果负值返回,没有更多的重试应该执行
	 */
	long getRemainingDelay(long now) {
		long myDelay;
		// -1 tells the caller no wakeup is needed: the download is finished, paused (193), or
		// waiting on network (195, 196) or storage (197). For 194 the delay is the time left until
		// getRetryTime; retry at 5000 with now 3000 gives 2000, and the delay never goes below 0.
		// Other statuses are due at once.
		if (DownloadContract.isStatusCompleted(status) || (status == 193)
				|| (status == 195) || (status == 196)
				|| (status == 197)) {
			myDelay = -1;
		} else if (status == 194) {
			
			myDelay = getRetryTime(now);
			
			if (myDelay > now) {
				myDelay -= now;
			} else {
				myDelay = 0;
			}
		} else {
			
			myDelay = 0;
		}
		return myDelay;
	}

	/**
	 * 记录下载项详细信息
	 */
	public void logDetails() {
		Log.v("DownloadManager", "Service adding new entry");
		Log.v("DownloadManager", "ID      : " + id);
		// Only whether uri, cookies and referer are set is logged, not their values.
		Log.v("DownloadManager", "URI     : " + ((uri != null) ? "yes" : "no"));
		Log.v("DownloadManager", "NO_INTEG: " + noIntegrity);
		Log.v("DownloadManager", "HINT    : " + hint);
		Log.v("DownloadManager", "FILENAME: " + fileName);
		Log.v("DownloadManager", "MIMETYPE: " + mimeType);
		Log.v("DownloadManager", "VISIBILI: " + visibility);
		Log.v("DownloadManager", "CONTROL : " + control);
		Log.v("DownloadManager", "STATUS  : " + status);
		Log.v("DownloadManager", "FAILED_C: " + numFailed);
		Log.v("DownloadManager", "RETRY_AF: " + retryAfter);
		Log.v("DownloadManager", "LAST_MOD: " + lastModified);
		Log.v("DownloadManager", "mVideoId : " + videoId);
		Log.v("DownloadManager", "COOKIES : " + ((cookies != null) ? "yes" : "no"));
		Log.v("DownloadManager", "REFERER : " + ((referer != null) ? "yes" : "no"));
		Log.v("DownloadManager", "TOTAL   : " + totalBytes);
		Log.v("DownloadManager", "CURRENT : " + currentBytes);
		Log.v("DownloadManager", "ETAG    : " + etag);
		Log.v("DownloadManager", "DELETED : " + deleted);
	}

}
