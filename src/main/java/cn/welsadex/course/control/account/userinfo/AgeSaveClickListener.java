/*
 * Sends the typed age to the server when save is tapped, showing the progress dialog first. The
 * typed text is also passed as the request tag, so AgeUpdateCallback applies the same value that
 * was sent.
 */
package cn.welsadex.course.control.account.userinfo;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;

class AgeSaveClickListener implements View.OnClickListener {

    final ModifyAgeActivity activity;

    AgeSaveClickListener(ModifyAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            final String age= activity.ageEdit.getText().toString();
            // Integer.valueOf throws on empty or non-numeric text. The text watcher enables save
            // only for non-empty text.
            int ageValue=Integer.valueOf(age);


            // A negative age sends nothing and shows no message.
            if(ageValue>=0)
            {
                activity.showProgress();
                UserApi.getInstance().updateAge(
                    user.getId(),
                    user.getToken(),
                    ageValue,
                    activity.updateCallback,
                    age
                );
            }
        }
    }
}
