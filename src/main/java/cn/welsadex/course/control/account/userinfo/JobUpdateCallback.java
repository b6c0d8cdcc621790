/*
 * Applies a successful job update: the tag holds the job text that was sent, which is set on the
 * current user, persisted through AccountManager and announced with a JobUpdate event before the
 * screen closes. On failure it shows a toast and hides the progress dialog, leaving the screen
 * open for a retry.
 */
package cn.welsadex.course.control.account.userinfo;

import cn.welsadex.course.R;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.ToastUtil;

import de.greenrobot.event.EventBus;

class JobUpdateCallback implements ResultCallback {
    final ModifyJobActivity activity;

    JobUpdateCallback(ModifyJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        ToastUtil.showToast(activity, activity.getString(R.string.modify_failed));
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Object result, Object tag) {

        final String newName = (String) tag;


        // The tag is used rather than the edit field, so the saved job matches what was sent even
        // if the text has changed since.
        final UserInfo user = AccountManager.getInstance().getUser();
        user.setJob(newName);

        AccountManager.getInstance().updateUser(activity, user);

        EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.JobUpdate, user));


        ToastUtil.showToast(activity, activity.getString(R.string.modify_success));
        activity.hideProgress();
        activity.finish();

    }
}
