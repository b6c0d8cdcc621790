/*
 * Keeps one discussion draft per lecture in a private SharedPreferences file named
 * DiscussDraftSaver, keyed by lecture id. getDraft returns an empty string when an argument is
 * null or nothing is stored, and saveDraft does nothing if any argument is null.
 */
package cn.welsadex.course.control.my.draft;

import android.content.Context;
import android.content.SharedPreferences;

public class DiscussDraftSaver {

	private static final String TAG = DiscussDraftSaver.class.getSimpleName();

	public static String getDraft(Context context, String lectureId) {
		if (context == null || lectureId == null) {
			return "";
		}
		SharedPreferences shared = context.getSharedPreferences("DiscussDraftSaver", Context.MODE_PRIVATE);
		return shared.getString(lectureId, "");
	}

	public static void saveDraft(Context context, String lectureId, String draft) {
		if (context == null || lectureId == null || draft == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("DiscussDraftSaver", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(lectureId, draft);
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		e.commit();
	}
}
