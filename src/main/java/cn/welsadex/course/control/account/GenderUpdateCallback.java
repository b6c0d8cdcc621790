/*
 * Finishes a gender change on the server. On success it writes the new gender into the in-memory
 * user, persists it with updateUser, posts a gender update event, hides progress and confirms with
 * a toast; on failure it hides progress and shows an error toast. Both paths clear uploadTag.
 */
package cn.welsadex.course.control.account;

import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.ToastUtil;

import de.greenrobot.event.EventBus;

class GenderUpdateCallback implements ResultCallback<JSONObject> {

    final PersonalInfoActivity activity;

    GenderUpdateCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, Object tag) {
        activity.uploadTag = null;
        // The request tag carries the chosen gender, so it must be the Integer set by
        // GenderChoiceListener; any other tag type throws on this cast.
        Integer gender = (Integer) tag;
        // With no loaded user the success is swallowed and nothing is updated.
        if (AccountManager.getInstance().getUser() != null) {
            UserInfo user = AccountManager.getInstance().getUser();
            user.setGender(gender);
            AccountManager.getInstance().updateUser(activity, user);
            EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.GenderUpdate, user));
            activity.hideProgress();
            ToastUtil.showToast(activity, activity.getString(R.string.update_gender_successfully));
        }
    }

    @Override
    public void onFailure(Exception volleyError, Object tag) {
        volleyError.printStackTrace();
        activity.uploadTag = null;
        activity.hideProgress();
        ToastUtil.showToast(activity, activity.getString(R.string.update_gender_failed));
    }

}
