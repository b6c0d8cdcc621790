/*
 * Reads and writes user settings as key/value pairs in the private shared-preferences file
 * "Settings_Value". Setters use apply, which updates the in-memory values at once and writes to
 * disk in the background, so a getter called right after sees the new value. With a null context,
 * the two definition setters do nothing and the definition getters return 2; every other method
 * falls back to the MainApplication instance. Only three methods lock on the class object.
 */
package cn.welsadex.course.control.settings;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.MainApplication;

public class AppSettings {

	private static final String TAG = AppSettings.class.getSimpleName();
	
	/**
	 * A null context silently drops the value. getOnlineDefinition reads the stored int back.
	 */
	public static void setOnlineDefinition(Context context, int definitionType) {
		if (context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit();
			editor.putInt("online_definition", definitionType);
			editor.apply();
		}
	}
	
	/**
	 * Package-private, so only code in this settings package can change this switch.
	 * isMobileDataEnabled reads it back with a default of false.
	 */
	static void setMobileDataEnabled(Context context, boolean on) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences.Editor editor = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit();
		editor.putBoolean("user_mobile_data", on);
		editor.apply();
	}

	public static boolean isMobileDataEnabled(Context context) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences preferences = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE);
		boolean enabled = preferences.getBoolean("user_mobile_data", false);
		return enabled;	
	}

	public static void setDownloadDefinition(Context context, int definitionType) {
		if (context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit();
			editor.putInt("download_definition", definitionType);
			editor.apply();
		}
	}

	static void setPushEnabled(Context context, boolean on) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences.Editor editor = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit();
		editor.putBoolean("push", on);
		editor.apply();
	}

	public static boolean isPushEnabled(Context context) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences preferences = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE);
		// Push counts as on until the user turns it off, because a missing key defaults to true.
		boolean on = preferences.getBoolean("push", true);
		return on;	
	}

	static void setDownloadNotificationEnabled(Context context, boolean on) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences.Editor editor = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit();
		editor.putBoolean("download_notification", on);
		editor.apply();
	}

	public static boolean isDownloadNotificationEnabled(Context context) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences preferences = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE);
		// Download notifications likewise default to true when never set.
		boolean on = preferences.getBoolean("download_notification", true);
		return on;	
	}

	static void setDownloadUseMobileData(Context context, boolean on) {
		// This lock orders the write only against isDownloadUseMobileData and
		// isAutoPlayNextLecture, which take the same class lock; the other accessors do not take
		// it.
		synchronized (AppSettings.class) {
			Context myContext = context;
			if (myContext == null) {
				myContext = MainApplication.getInstance();
			}

			SharedPreferences.Editor editor = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit();
			editor.putBoolean("download_use_mobile_data", on);
			editor.apply();
		}
	}
	

	public static boolean isDownloadUseMobileData(Context context) {
		synchronized (AppSettings.class) {
			Context myContext = context;
			if (myContext == null) {
				myContext = MainApplication.getInstance();
			}	
			SharedPreferences preferences = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE);
			boolean downloadUseMobileData = preferences.getBoolean("download_use_mobile_data", false);
			return downloadUseMobileData;	
		}
	}


	public static void setAutoPlayNextLecture(Context context, boolean on) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences.Editor editor = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit();
		editor.putBoolean("auto_play_next_lecture", on);
		editor.apply();
	}
	
	
	public static boolean isAutoPlayNextLecture(Context context) {
		synchronized (AppSettings.class) {
			Context myContext = context;
			if (myContext == null) {
				myContext = MainApplication.getInstance();
			}	
			SharedPreferences preferences = myContext.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE);
			// Auto-play defaults to true when never set.
			boolean autoPlayNextLecture = preferences.getBoolean("auto_play_next_lecture", true);
			return autoPlayNextLecture;	
		}
	}
	
	public static int getOnlineDefinition(Context context) {
		// The value 2 is returned both for a null context and when nothing was ever stored, so
		// callers cannot tell these cases apart.
		int definitionType = 2;
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE);
			definitionType = preferences.getInt("online_definition", 2);
		}
		return definitionType;
	}

	/**
	 * Follows the same rules as getOnlineDefinition, under the key download_definition.
	 */
	public static int getDownloadDefinition(Context context) {
		int definitionType = 2;
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE);
			definitionType = preferences.getInt("download_definition", 2);
		}
		return definitionType;
	}

}
