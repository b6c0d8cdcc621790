package cn.welsadex.course.control.download.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.control.event.PayloadHolder;
import cn.welsadex.course.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a DownloadTask only while a user is logged in, and stops itself on logout or when created
 * without a login.
 */
@SuppressLint("UseSparseArrays")
public class DownloadService extends Service {

	/**
	 * Receives notifications when the data in the content provider changes
	 */
	private DownloadObserver downloadObserver;

	/**
	 * Executes and cancels download tasks.
	 */
	DownloadExecutor downloadStore;

	/**
	 * Scheduler, stopped when the user logs out.
	 */
	DownloadScheduler scheduler;
	
	/**
	 * All downloads known by the service, by id.
	 */
	Map downloads = new ConcurrentHashMap<Long, DownloadInfo>();
	
	Handler handler;

	/**
	 * Worker task, started once the user is logged in.
	 */
	DownloadTask downloadTask;

	/** Is the service started? */
	volatile boolean started;
	
	volatile boolean active = false;
	volatile boolean destroyed = false;
	private final String TAG = "DownloadManager";

	/**
	 * Set when a logout event was received.
	 * */
	private boolean loggedOut = false;

	
	/**
	 * Creates an object to represent a download. This object will be inserted into the {@link #downloads} map and will be subject to the scheduling and management policies implemented by this class.
	 * 
	 * @param reader Reader for the new entry.
	 * @param now The current time.
	 */
	final DownloadInfo insertDownload(final DownloadInfoCursorReader reader, final long now) {
		// The entry goes into the map before its thread is tried, so it is already known when work
		// starts.
		DownloadInfo info = reader.readNewEntry(this, downloadStore);
		downloads.put(info.id, info);
		if (DownloadConfig.VERBOSE_LOG) {
			info.logDetails();
		}
		info.tryStartThread(now);

		return info;
	}

	@Override
	public IBinder onBind(Intent i) {
		throw new UnsupportedOperationException("Cannot bind to Download Manager Service");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug(TAG, " downloadService start onCreate");
		handler = new ServiceHandler(this);
		// Active ids and the queue are static. Clearing them here and in onDestroy drops whatever
		// a previous instance left behind.
		DownloadInfo.clearActiveIds();
		DownloadConfig.getQueue().clear();
		
		if (DownloadConfig.VERBOSE_LOG) {
			Log.v(TAG, "Service onCreate");
		}

		if (downloadStore == null) {
			downloadStore = new ContextDownloadStore(this);
		}

		downloadObserver = new DownloadObserver(this);
		// Descendants are observed too, so changes to all_downloads/<id> also reach the observer.
		getContentResolver().registerContentObserver(DownloadContract.ALL_DOWNLOADS_URI, true, downloadObserver);

		scheduler = new DownloadScheduler(this, downloadStore);

		de.greenrobot.event.EventBus.getDefault().register(this);
		startIfLoggedIn();
		
		// Without a login the service stops right after creation, even though started was set to
		// true.
		if (!AccountManager.getInstance().isLoggedIn()) {
			Logger.debug(TAG, "user haven't logined stop itself");
			this.stopSelf();
		}
	}
	
	final void startIfLoggedIn() {
		// onCreate and every onStartCommand come through here. The lock and null check create at
		// most one task per service instance.
		synchronized (this) {
			started = true;
			if (downloadTask == null) {
				if (AccountManager.getInstance().isLoggedIn()) {
					
					downloadTask = new DownloadTask(this);
					downloadStore.startTask(downloadTask);
				}
				else Logger.info(TAG, " user haven't login "  );
			}
		}
	}

	/**
	 * Updates a DownloadInfo object in the map of known downloads.
	 * 
	 * @param reader Reader for the updated entry.
	 * @param info The DownloadInfo object to update.
	 * @param now The current time.
	 */
	@SuppressLint("InlinedApi")
	final void updateDownload(final DownloadInfoCursorReader reader, final DownloadInfo info, final long now) {
		int oldVisibility = info.visibility;
		int oldStatus = info.status;

		reader.readEntry(info);

		// Counts as deleted when visibility leaves 1 while the status is completed.
		boolean deleted = oldVisibility == 1 && info.visibility != 1 && DownloadContract.isStatusCompleted(info.status);

		boolean justCompleted = !DownloadContract.isStatusCompleted(oldStatus) && DownloadContract.isStatusCompleted(info.status);

		if (DownloadContract.isStatusCompleted(info.status)) {
			if (deleted || justCompleted) {
				downloadStore.cancelTask(info.id);
			}
		}

		boolean justPaused = false;
		// A move from 192, 190 or 189 into a paused status.
		if ((oldStatus == 192 || oldStatus == 190 || oldStatus == 189) && DownloadContract.isStatusPaused(info.status)) {
			justPaused = true;
		}

		// Completed or paused downloads leave the active-id set and the queue so they stop holding
		// a slot.
		if (justCompleted || justPaused) {
			Logger.debug(TAG, " justCompleted " + justCompleted + " justPaused " + justPaused + " remove running id " + info.id);
			DownloadInfo.removeActiveId(info.id);
			DownloadConfig.getQueue().cancelTask(info.id);
		}
		info.tryStartThread(now);
	}

	/** Removes a download, deletes its file and cancels its task and notification. */
	final void removeDownload(long id) {
		DownloadInfo info;
		info = (DownloadInfo) downloads.get(id);

		// mark a running download as canceled
		if (info.status == 192) {
			// A download at 192 is set to 490 before its file and task are removed.
			info.status = 490;
		}
		// delete associated file
		if (info.fileName != null) {
			new File(info.fileName).delete();
		}

		// delete associated thread
		downloadStore.cancelTask(info.id);

		// remove it from internal data structures and cancel the associated notification
		downloads.remove(info.id);
		DownloadNotifier.getInstance().cancel(id);
	}

	/**
	 * Pauses all known downloads. Called on logout.
	 */
	private void cancelAllDownloads() {
		// The keys are copied first because the logout handler clears the map right after this
		// call.
		Set<Long> keys = new HashSet<Long>(downloads.keySet());
		List<Long> targetList = new ArrayList<Long>(keys);
		DownloadStore.getInstance(this).pauseAll(targetList);
	}

	/**
	 * Removes files we've downloaded that are not represented in the provider.
	 */
	final void deleteSpuriousFiles() {
		// collect the files in the download cache directory
		File[] files = Environment.getDownloadCacheDirectory().listFiles();
		if (files != null) {
			HashSet<String> expectedFilenames = new HashSet<String>();
			for (int x = 0; x < files.length; x++) {
				String name = files[x].getName();
				// lost+found and recovery are never deleted. A file is kept only when its full
				// path equals a stored _data value exactly.
				if (!name.equals("lost+found") && !name.equalsIgnoreCase("recovery")) {
					expectedFilenames.add(files[x].getPath());
				}
			}

			ContentResolver cr = getContentResolver();
			Cursor cursor = cr.query(DownloadContract.ALL_DOWNLOADS_URI, new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						expectedFilenames.remove(cursor.getString(0));
					} while (cursor.moveToNext());
				}
				cursor.close();
			}

			// delete the files the provider does not know
			Iterator<String> iterator = expectedFilenames.iterator();
			while (iterator.hasNext()) {
				String filename = iterator.next();
				if (DownloadConfig.DEBUG_MODE) {
					Log.v(TAG, "deleting spurious file " + filename);
				}
				new File(filename).delete();
			}
		}
	}

	/** Drops old rows from the database to prevent it from growing too large */
	final void trimDatabase() {
		ContentResolver cr = getContentResolver();
		// Rows are ordered by lastmod, so the oldest go first. For example 105 matching rows with
		// MAX_TASKS at 100 deletes the 5 oldest.
		Cursor cursor = cr.query(DownloadContract.ALL_DOWNLOADS_URI, new String[] { "_id" }, "status >= '400'", null, "lastmod");
		if (cursor == null) {
			Log.e(TAG, "null cursor in trimDatabase");
			return;
		}
		if (cursor.moveToFirst()) {
			int numDelete = cursor.getCount() - DownloadConfig.MAX_TASKS;
			int columnId = cursor.getColumnIndexOrThrow("_id");
			while (numDelete > 0) {
				Uri downloadUri = ContentUris.withAppendedId(DownloadContract.ALL_DOWNLOADS_URI, cursor.getLong(columnId));
				cr.delete(downloadUri, null, null);
				if (!cursor.moveToNext()) {
					break;
				}
				numDelete--;
			}
		}
		cursor.close();
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(downloadObserver);
		// The scheduler is stopped here only after a logout.
		if(loggedOut) scheduler.stop();
		destroyed = true;
		Logger.debug(TAG, " onDestroy");
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		DownloadInfo.clearActiveIds();
		DownloadConfig.getQueue().clear();
		super.onDestroy();
	}

	/** Called via the event bus when the user is logged out */
	public void onEventMainThread(PayloadHolder holder) {
		Logger.debug(TAG, " logout event  stop download service");
		// The flag is set first so onDestroy also stops the scheduler. Downloads are paused before
		// the map is cleared, because their ids come from the map.
		this.loggedOut = true;
		cancelAllDownloads();
		scheduler.stop();
		downloads.clear();
		handler.obtainMessage().sendToTarget(); 
		stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug(TAG, " downloadService start onStartCommand");
		int ret = super.onStartCommand(intent, flags, startId);

		// Each start command checks the login again, so a service started before login begins its
		// task once the user is logged in.
		startIfLoggedIn();

		return ret;		
	}
}
