/*
 * Reacts to ShareSDK platform callbacks, but only for action 8; other actions are ignored apart
 * from printing errors. Each outcome posts a what code to the activity's shareListener through
 * UIHandler. Cancel and error also remove the platform's stored account. Completion passes the
 * returned user data to handlePlatformUser.
 */
package cn.welsadex.course.control.account;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {
    final LoginActivity activity;

    SharePlatformListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == 8) {
            UIHandler.sendEmptyMessage(3, activity.shareListener);
            platform.removeAccount();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == 8) {
            UIHandler.sendEmptyMessage(5, activity.shareListener);
            activity.handlePlatformUser(platform, res);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == 8) {
            UIHandler.sendEmptyMessage(4, activity.shareListener);
            platform.removeAccount();
        }
        // Printed for every error, whatever the action.
        t.printStackTrace();
    }
}
