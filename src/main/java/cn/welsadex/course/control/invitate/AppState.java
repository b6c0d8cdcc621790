package cn.welsadex.course.control.invitate;

import android.content.Context;

/**
 * Whether this installation has passed the invitation gate, kept in the private AppState file.
 */
public class AppState {

	private static AppState instance;

	public static synchronized AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	public void setInvited(Context context, boolean invited) {
		context.getSharedPreferences("AppState", Context.MODE_PRIVATE).edit()
				.putBoolean("invited", invited).commit();
	}

	public boolean isInvited(Context context) {
		return context.getSharedPreferences("AppState", Context.MODE_PRIVATE)
				.getBoolean("invited", false);
	}
}
