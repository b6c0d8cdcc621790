/*
 * Full-screen dialog for writing a discussion post. create stores the target id, mode and parent
 * id and then shows the dialog. onCreate builds a title bar with a send button and loads the draft
 * saved under that id, and onStop saves the field's text back under the same id. submit trims the
 * text, shows a progress dialog and posts through DiscussionApi with a shared SendReplyCallback.
 */
package cn.welsadex.course.control.my.discuss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.common.widget.toolbar.titlebar.TitleBar;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.my.draft.DiscussDraftSaver;
import cn.welsadex.course.utils.ToastUtil;
import cn.welsadex.course.utils.ui.KeyboardUtils;

/**
 * 编辑评论对话框
 */
public class EditDiscussDialog extends Dialog {

	Context context;

	EditText editText;

	/**
	 * Serves both as the post target and as the draft key, so it must be set before the dialog is
	 * first shown, because onCreate reads it.
	 */
	String discussId;

	MessageDialog progressDialog;

	private Button sendButton;
	private TitleBar titleBar;
	/**
	 * Chooses the request in submit: 0 posts to the course, any other value to the lecture.
	 */
	private int mode;

	/**
	 * Set by create; it is -1 when the overload without a parent id is used.
	 */
	int parentId;

	public EditDiscussDialog(Context context) {
		super(context, R.style.NormalFullScreenDialogStyle);
		this.context = context;
		setupWindow();
	}

	private void setupWindow() {
		Window window = this.getWindow();

		// ADJUST_RESIZE resizes the window to leave room for the soft keyboard, and STATE_HIDDEN
		// keeps the keyboard closed when the dialog first appears.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public static EditDiscussDialog create(Context context, String discussId, int mode) {
		return create(context, discussId, mode, -1);
	}

	/**
	 * The fields are assigned before show() because the first show runs onCreate, which needs
	 * discussId to load the draft.
	 */
	public static EditDiscussDialog create(Context context, String discussId, int mode, int parentId) {
		EditDiscussDialog dialog = new EditDiscussDialog(context);
		dialog.discussId = discussId;
		dialog.mode = mode;
		dialog.parentId = parentId;
		dialog.show();
		return dialog;
	}

	/**
	 * Builds the progress dialog on the first send and shows the same instance again on later
	 * sends.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = MessageDialog.show(context,
				null,
				context.getString(R.string.sending),
				true,
				true,
				null);
		} else {
			progressDialog.show();
		}
	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 回复评论或课程
	 */
	private ResultCallback callback = new SendReplyCallback(this);

	/**
	 * Trimmed empty text only shows a toast and sends nothing. Mode 0 posts a discussion on the
	 * course and any other value one on the lecture. The content also goes along as the callback
	 * parameter.
	 */
	final void submit() {
		// Because of the trim, text of only spaces counts as empty: three spaces become an empty
		// string, so only the toast appears and no request is sent.
		String content = editText.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(context, R.string.edittext_content_can_not_be_null);
		} else {
			showProgress();

			// Both branches call getUser() without a null check, so a signed-in user is required
			// before submit runs.
			if (mode == 0) {
				DiscussionApi.getInstance().postDiscussion(discussId,
					AccountManager.getInstance().getUser().getId(),
					AccountManager.getInstance().getUser().getToken(),
					content,
					callback,
					content);
			} else {
				DiscussionApi.getInstance().postLectureDiscussion(discussId,
					AccountManager.getInstance().getUser().getId(),
					AccountManager.getInstance().getUser().getToken(),
					content,
					callback,
					content);
			}
		}
	}

	@Override
	public void dismiss() {
		// Hides the keyboard while the edit text is still attached, before the base dismiss
		// removes the window.
		KeyboardUtils.hideKeyboardForView(context, editText);
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_discuss);
		getWindow().setWindowAnimations(R.style.anim_push_bottom_in_bottom_out_style);

		editText = (EditText) this.findViewById(R.id.edittext);
		// Restores any draft for discussId, then posts CursorToEndTask to the view's queue so it
		// runs after the text has been set.
		editText.setText(DiscussDraftSaver.getDraft(context, discussId));
		editText.post(new CursorToEndTask(this));

		titleBar = (TitleBar) this.findViewById(R.id.title_bar);
		titleBar.setOnBackClickListener(new CancelDialogClickListener(this));
		titleBar.setTitle(context.getString(R.string.add_new_discuss));
		// The send button layout is inflated against the title bar's parent without attaching it,
		// then added as title bar content and wired to SendReplyClickListener.
		View view = LayoutInflater.from(context).inflate(R.layout.titlebar_send_button, titleBar.getParentView(), false);
		titleBar.addContentView(view);
		sendButton = (Button) view.findViewById(R.id.button);
		sendButton.setOnClickListener(new SendReplyClickListener(this));

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saves whatever text is in the field on every stop, so reopening the dialog for the same
		// discussId starts from it.
		DiscussDraftSaver.saveDraft(context, discussId, editText.getText().toString());
	}

}
