package cn.welsadex.course.control.settings.debug;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.MainApplication;

/**
 * Debug choice to hide courses, kept in the private "CourseVisibility" preferences.
 */
public class CourseVisibility {

	private static CourseVisibility instance;

	public static CourseVisibility getInstance() {
		if (instance == null) {
			synchronized (CourseVisibility.class) {
				if (instance == null) {
					instance = new CourseVisibility();
				}
			}
		}
		return instance;
	}

	/**
	 * Defaults to false, so courses show until the choice is made.
	 */
	public boolean isHidden() {
		SharedPreferences preferences = MainApplication.getInstance().getSharedPreferences("CourseVisibility", Context.MODE_PRIVATE);
		return preferences.getBoolean("hide_course", false);
	}

	public void setHidden(Context context, boolean hidden) {
		Context myContext = context;
		if (myContext == null) {
			myContext = MainApplication.getInstance();
		}
		SharedPreferences.Editor editor = myContext.getSharedPreferences("CourseVisibility", Context.MODE_PRIVATE).edit();
		editor.putBoolean("hide_course", hidden);
		editor.apply();
	}
}
