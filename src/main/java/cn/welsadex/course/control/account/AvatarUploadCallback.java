/*
 * Handles the server reply to an avatar upload started from PersonalInfoActivity. On success it
 * stores the returned avatarUrl through AccountManager, shows it in the avatar view, closes the
 * progress dialog, deletes the local cached image and posts an avatar update event. On failure, or
 * when the reply lacks avatarUrl, it shows a long failure toast and closes the dialog. Both paths
 * clear the activity's uploadTag, the tag PersonalInfoCancelListener cancels requests by.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.common.files.FileUtils;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.StoragePathUtil;
import cn.welsadex.course.utils.ToastUtil;

import de.greenrobot.event.EventBus;

class AvatarUploadCallback implements ResultCallback<JSONObject> {
    final PersonalInfoActivity activity;

    AvatarUploadCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, Object tag) {
        activity.uploadTag = null;
        String imageUri = null;
        try {
            imageUri = response.getString("avatarUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing avatarUrl key is routed to onFailure, so the user sees the same toast as for a
        // failed request.
        if (imageUri == null) {
            onFailure(new Exception(" imageUri is null "), tag);
            return;
        }
        Logger.log("PersonalInfoActivity", "imageUri is " + imageUri);
        AccountManager.getInstance().updateAvatar(activity, imageUri);
        ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), activity.avatarView);
        activity.progressDialog.dismiss();
        //上传成功后删除该缓存文件
        FileUtils.deleteFile(StoragePathUtil.getAvatarCachePath(activity));
        EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.AvatarUpdate, AccountManager.getInstance().getUser()));
    }

    @Override
    public void onFailure(Exception volleyError, Object tag) {
        volleyError.printStackTrace();
        activity.uploadTag = null;
        ToastUtil.showToastWithDuration(activity, activity.getString(R.string.upload_avatar_failed), Toast.LENGTH_LONG);
        activity.progressDialog.dismiss();
    }
}
