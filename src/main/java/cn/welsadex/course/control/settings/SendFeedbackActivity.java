/*
 * A feedback form with a content field and a contact field. Text changes, submit clicks and
 * cancelling the progress dialog are handled by separate listener classes, each of which receives
 * this activity. The progress dialog is created on first use and then reused.
 */
package cn.welsadex.course.control.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.api.FeedbackApi;

public class SendFeedbackActivity extends ActionBarActivity {

	private static final String TAG = SendFeedbackActivity.class.getSimpleName();
	
	Button submitButton;
	EditText contentText;
	EditText contactText;
	
	Object feedbackData;
	
	private MessageDialog progressDialog;
	
	FeedbackApi feedbackApi;
	
	/**
	 * Tag of the feedback request, so that cancelling the progress dialog drops it.
	 */
	final Object requestTag = TAG;
	
	private DialogInterface.OnCancelListener cancelListener = new FeedbackCancelListener(this);

	private void setupActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
		bar.setIcon(getResources().getDrawable(R.drawable.icon_actionbar_app));
	}
	
	/**
	 * 显示上传的进度条
	 */
	final void showProgress() {
		// The first call builds the dialog with cancelListener attached. Later calls re-show that
		// same instance, so the listener is set only once.
		if (progressDialog == null) {
			progressDialog = MessageDialog.show(this, null, getString(R.string.feedback_uploading), true, true, cancelListener);
		} else {
			progressDialog.show();
		}
	}

	/**
	 * 隐藏上传的进度条
	 */
	final void dismissProgress() {
		// Does nothing if showProgress was never called.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_feedback);
		
		// 设置actionbar
		setupActionBar();
		
		// 初始化控件和数据
		submitButton = (Button) findViewById(R.id.send_btn);
		contentText = (EditText) findViewById(R.id.feedback_write_content);
		contactText = (EditText) findViewById(R.id.feedback_write_contact);
		
		feedbackApi = new FeedbackApi();
		
		// 设置数据
		contentText.requestFocus();
		// Focus starts in the content field, which is the field the text watcher is attached to.
		contentText.addTextChangedListener(new FeedbackTextWatcher(this));
		
		// 提交回调
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consume = false;
		switch (item.getItemId()) {
		// Home closes the form and marks the item handled.
		case android.R.id.home:
			finish();
			consume = true;
			break;
		default:
			consume = super.onOptionsItemSelected(item);
			break;
		}
		return consume;
	}
}
