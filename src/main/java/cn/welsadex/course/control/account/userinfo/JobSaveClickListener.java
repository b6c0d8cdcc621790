/*
 * Sends the typed job to the server when save is tapped and skips empty text. The text is kept in
 * pendingJob, where the cancel listener reads it, and is also passed as the tag that
 * JobUpdateCallback reads back.
 */
package cn.welsadex.course.control.account.userinfo;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;

class JobSaveClickListener implements View.OnClickListener {

    final ModifyJobActivity activity;

    JobSaveClickListener(ModifyJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            // This is set before the empty check, so pendingJob holds the latest text even when
            // nothing is sent.
            activity.pendingJob = activity.jobEdit.getText().toString();
            if(!TextUtils.isEmpty(activity.pendingJob))
            {
                activity.showProgress();
                UserApi.getInstance().updateJob(
                    user.getId(),
                    user.getToken(),
                    activity.pendingJob,
                    activity.updateCallback,
                    activity.pendingJob
                );
            }
        }
    }
}
