/*
 * Applies a successful age update: it parses the tag the save listener passed, sets the age on the
 * current user, persists the user through AccountManager, posts an AgeUpdate event and closes the
 * screen. On failure it shows a toast and hides the progress dialog, leaving the screen open for
 * another try.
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

class AgeUpdateCallback implements ResultCallback {
    final ModifyAgeActivity activity;

    AgeUpdateCallback(ModifyAgeActivity activity) {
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

        // The tag is the exact text that was sent, so this parse gives the same number the server
        // received.
        final int age = Integer.valueOf(newName);
        final UserInfo user = AccountManager.getInstance().getUser();

        user.setAge(age);
        //通知登录状态信息发生改变，发生事件
        AccountManager.getInstance().updateUser(activity, user);

        EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.AgeUpdate, user));

        ToastUtil.showToast(activity, activity.getString(R.string.modify_success));
        activity.hideProgress();
        activity.finish();

    }
}
