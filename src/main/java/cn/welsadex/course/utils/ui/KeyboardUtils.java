/*
 * Hides or shows the soft keyboard through the system InputMethodManager, either for the view that
 * has focus in an activity or for a given view. The boolean methods return the manager's own
 * answer, or false when there is no view or window to act on.
 */
package cn.welsadex.course.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.welsadex.course.utils.Logger;

public class KeyboardUtils {
	
	
	public static final String TAG = KeyboardUtils.class.getSimpleName();

	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With no focused view there is no window token to pass, so the call is skipped silently.
        if (activity.getCurrentFocus() != null) {
            IBinder focusWinToken = activity.getCurrentFocus().getWindowToken();

            if (focusWinToken != null) {
                inputMgr.hideSoftInputFromWindow(focusWinToken, 0);
            }
        }
	}

    public static boolean hideKeyboardForView(Context context, View view) {
        boolean result = false;

        if (view != null) {
            InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // A view not yet attached to a window has a null token; the method then returns false.
            if (view.getWindowToken() != null) {
                result = inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        return result;
    }

    public static boolean showKeyboard(Context context, View view) {
        boolean result = false;

        Logger.debug(TAG, "show key board outer");
        if (view != null) {
            Logger.debug(TAG, "show key board");
            InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            result = inputMgr.showSoftInput(view, 0);
        }

        return result;
    }
    
}
