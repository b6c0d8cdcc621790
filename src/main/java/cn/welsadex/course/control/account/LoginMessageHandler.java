/*
 * Handles login-screen messages by their what code. Code 2 carries a map of third-party account
 * data and starts server registration. Codes 3 and 4 hide the progress view and show a completed
 * or failed toast. Any other code is ignored.
 */
package cn.welsadex.course.control.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.utils.AppUtils;

import java.util.HashMap;

class LoginMessageHandler implements Handler.Callback {
    final LoginActivity activity;

    LoginMessageHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2 : {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> res = (HashMap<String, Object>) msg.obj;
                // The map must hold String values under platform, _id and token. The fakeuserinfo
                // entry is passed through untouched as the request's param.
                UserApi.getInstance().registerByThirdParty(activity, (String)res.get("platform"), (String)res.get("_id"), (String)res.get("token"),
                        AppUtils.getDeviceId(activity), activity.thirdPartyCallback, res.get("fakeuserinfo"));
                break;
            }
            case 3 : {
                activity.showProgress(false, activity.progressView);
                Toast.makeText(activity, R.string.share_completed, Toast.LENGTH_SHORT).show();
                break;
            }
            case 4 : {
                activity.showProgress(false, activity.progressView);
                Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
                break;
            }
        }

        // Returning false tells the Handler this callback did not fully consume the message, so
        // the Handler's own handleMessage still runs.
        return false;
    }
}
