/*
 * Sends the typed nickname to the server when save is tapped. It skips empty text and does nothing
 * without a logged-in user. The text goes into pendingNickName and is also passed as the request's
 * tag, so the activity's other handlers see the same value.
 */
package cn.welsadex.course.control.account.userinfo;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;

class NickNameSaveClickListener implements View.OnClickListener {

    final ModifyNickNameActivity activity;

    NickNameSaveClickListener(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            // This is stored before the empty check, so pendingNickName changes even when no
            // request is sent.
            activity.pendingNickName = activity.nickEdit.getText().toString();
            if(!TextUtils.isEmpty(activity.pendingNickName))
            {
                activity.showProgress();
                UserApi.getInstance().updateUsername(
                    user.getId(),
                    user.getToken(),
                    activity.pendingNickName,
                    activity.updateCallback,
                   activity.pendingNickName
                );
            }
        }
    }
}
