/*
 * Handles the result of the nickname update for ModifyNickNameActivity. On success it writes the
 * new name into the cached user, saves it through AccountManager, posts a NickNameUpdate event,
 * shows a toast, hides the progress dialog and closes the screen. On failure it only shows a toast
 * and hides the dialog, leaving the screen open for another try.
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

class ModifyNickNameCallback implements ResultCallback {
    final ModifyNickNameActivity activity;

    ModifyNickNameCallback(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        ToastUtil.showToast(activity, activity.getString(R.string.modify_failed));
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Object result, Object tag) {

        // The tag holds the nickname NickNameSaveClickListener sent; the server result is not read.
        final String newName = (String) tag;

        final UserInfo user = AccountManager.getInstance().getUser();
        user.setName(newName);

        // The user object is changed in place before it is saved and posted, so UserUpdateEvent
        // subscribers receive an object that already carries the new name.
        AccountManager.getInstance().updateUser(activity, user);

        EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.NickNameUpdate, user));

        ToastUtil.showToast(activity, activity.getString(R.string.modify_success));
        activity.hideProgress();
        activity.finish();

    }
}
