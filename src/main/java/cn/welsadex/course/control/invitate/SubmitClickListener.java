/*
 * Starts an invite request on tap: shows the progress dialog, then sends the current input text
 * with the activity's shared callback and no extra data.
 */
package cn.welsadex.course.control.invitate;

import android.view.View;

import cn.welsadex.course.control.api.InvitationApi;

class SubmitClickListener implements View.OnClickListener {
	final InviteActivity activity;

	SubmitClickListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgress();
		// The text is sent as typed, empty or not; the callback hides the dialog.
		InvitationApi.getInstance().fetchInvitation(activity.inviteCodeInput.getText().toString(), activity.callback,
				null);
	}
}
