/*
 * Receives the outcome of an invite-code request. A failure is mapped by error code to a toast; a
 * success marks the user as invited, opens MainActivity and closes the invite screen. Both paths
 * dismiss the progress dialog shown on submit.
 */
package cn.welsadex.course.control.invitate;

import android.content.Intent;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

class InviteCallback implements ResultCallback {
	final InviteActivity activity;

	InviteCallback(InviteActivity modifyInfoActivity) {
		activity = modifyInfoActivity;
	}

	@Override
	public void onFailure(Exception e, Object extra) {
		e.printStackTrace();
		// Error code 40 gets its own message; every other code, including unknown ones, falls to
		// the default toast.
		switch (BaseApi.errorCode(e)) {
		case 40:// 邀请码无效
			ToastUtil.showToast(activity, R.string.invite_code_dos_not_exist);
			break;
		default:
			ToastUtil.showToast(activity, R.string.invite_code_exist);
			break;
		}

		activity.hideProgress();
	}

	@Override
	public void onSuccess(Object data, Object extra) {
		// Success data is expected to be a JSONObject; any other type throws ClassCastException
		// here.
		JSONObject json = (JSONObject) data;
		onInviteSuccess(json, extra);
	}

	public void onInviteSuccess(JSONObject json, Object extra) {
		activity.hideProgress();
		// The invited flag is stored before navigating.
		AppState.getInstance().setInvited(activity, true);
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		// Finishing removes the invite screen, so back from MainActivity does not return to it.
		activity.finish();
	}
}
