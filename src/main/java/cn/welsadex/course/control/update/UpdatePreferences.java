/*
 * Keeps update bookkeeping in the private "UpdateInterval" preferences file: the time of the last
 * check, the saved version code, the base code the app must reach, and the latest offered code,
 * text and URL. shouldCheckUpdate combines them to decide whether UpdateChecker asks the server.
 * The save and get methods turn a null context into a no-op or a default, and writes use apply,
 * which commits asynchronously.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.utils.AppUtils;

public class UpdatePreferences {
	private static String PREF_NAME = "UpdateInterval";
	private static String KEY_TIME = "TIME";
	private static String KEY_VERSION_CODE = "version_code";
	private static String KEY_BASE_CODE = "base_code";
	private static String KEY_LATEST_CODE = "lastest_code";
	private static String KEY_LATEST_INFO = "lastest_info";
	private static String KEY_LATEST_URL = "lastest_url";
	/**
	 * 24 hours in milliseconds, which is 86,400,000.
	 */
	private static final long INTERVAL = 24 * 60 * 60 * 1000;

	private static UpdatePreferences instance;

	public static UpdatePreferences getInstance() {
		if (instance == null) {
			synchronized (UpdatePreferences.class) {
				if (instance == null) {
					instance = new UpdatePreferences();
				}
			}
		}
		return instance;
	}

	public void saveTime(Context ctx, long now) {
		if (ctx == null) {
			return;
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putLong(KEY_TIME, now);
		editor.apply();
	}
	
	public void saveLatestInfo(Context ctx, String url, String info, int versionCode) {
		if (ctx == null) {
			return;
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_LATEST_URL, url);
		editor.putString(KEY_LATEST_INFO, info);
		editor.putInt(KEY_LATEST_CODE, versionCode);
		editor.apply();
	}

	public boolean shouldCheckUpdate(Context ctx) {
		long now = System.currentTimeMillis();
		long last = getTime(ctx);
		// A time that was never saved reads as 0, so the first call is due at once. Otherwise,
		// take app code 40, no base code and latest code 50: a check is due while the saved
		// version code is -1, but not once it is 50.
		return now - last > INTERVAL
				// 当前应用版本小于强制更新版本
				|| isBaseCodeOutdated(ctx)
				// 非强制更新, 最新版本大于当前应用版本, 并且对应版本未跳过
				|| (isLatestCodeNewer(ctx) && !isCurrentVersion(ctx, getLatestCode(ctx)));
	}
	
	// whether the given code equals the saved version code
	public boolean isCurrentVersion(Context ctx, int latestCode) {
		// The saved code reads as -1 when nothing was saved, so it matches no latest code read as
		// 0 or above.
		return getVersionCode(ctx) == latestCode;
	}

	public long getTime(Context ctx) {
		return ctx != null ? ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(KEY_TIME, 0) : 0;
	}

	public void saveVersionCode(Context ctx, int versionCode) {
		if (ctx == null) {
			return;
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(KEY_VERSION_CODE, versionCode);
		editor.apply();
	}

	public int getVersionCode(Context ctx) {
		return ctx != null ? ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_VERSION_CODE, -1)
				: 0;
	}

	public void saveBaseCode(Context ctx, int baseCode) {
		if (ctx == null) {
			return;
		}
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(KEY_BASE_CODE, baseCode);
		editor.apply();
	}

	public boolean isBaseCodeOutdated(Context ctx) {
		// With no base code saved the threshold is 0, so any non-negative app version code counts
		// as up to date.
		int lastForceVersionCode = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_BASE_CODE, 0);
		return AppUtils.getVersionCode(ctx) < lastForceVersionCode;
	}
	
	public String getLatestInfo(Context ctx) {
		return ctx != null ? ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_LATEST_INFO, null)
				: null;
	}

	public String getLatestUrl(Context ctx) {
		// Also read by AppUpdater.handleIntent when a notification tap arrives with no URL held in
		// memory.
		return ctx != null ? ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_LATEST_URL, null)
				: null;
	}
	public int getLatestCode(Context ctx) {
		return ctx != null ? ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_LATEST_CODE, 0)
				: 0;
	}
	
	public boolean isLatestCodeNewer(Context ctx) {
		int latestVersionCode = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(
				KEY_LATEST_CODE, 0);
		return AppUtils.getVersionCode(ctx) < latestVersionCode;
	}
	
}
