/*
 * Lets the user enter an invite code and submit it, showing a loading dialog while the request
 * runs. SubmitClickListener reads the input and passes it to InvitationApi with this activity's
 * shared callback; InviteCallback then hides the dialog and either shows an error toast or moves
 * on to MainActivity. The back key must be pressed twice within two seconds to leave.
 */
package cn.welsadex.course.control.invitate;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.api.ResultCallback;

public class InviteActivity extends ActionBarActivity {
	EditText inviteCodeInput;
	Button submitButton;
	/**
	 * Created once per activity and reused for every submission, so SubmitClickListener reaches it
	 * through this field.
	 */
	ResultCallback callback = new InviteCallback(this);
	private MessageDialog progressDialog;

	private void setupActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true); // 显示返回键
		actionBar.setDisplayShowHomeEnabled(true); // 显示导航按钮
		actionBar.setDisplayHomeAsUpEnabled(true); // 显示返回键（带箭头的）
	}

	/**
	 * The first call builds the dialog through MessageDialog.show; later calls show that same
	 * instance again.
	 */
	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = MessageDialog.show(this, null, getString(R.string.loading), true, true, null);
		} else {
			progressDialog.show();
		}
	}

	/**
	 * Does nothing if showProgress has never run, so callbacks may call it unconditionally.
	 */
	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);

		setupActionBar();

		inviteCodeInput = (EditText) findViewById(R.id.inviteCodeInput);
		submitButton = (Button) findViewById(R.id.submitButton);

		inviteCodeInput.addTextChangedListener(new InviteTextWatcher(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));

	}

	/**
	 * The window, in milliseconds, in which a second back press closes the screen.
	 */
	private long exitIntervalMillis = 2000;
	/**
	 * Starts at 0, so the first press always shows the hint, because the current time is far more
	 * than 2000 ms past 0.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: a press at 10000 ms shows the toast and records 10000; a press at 11500 (1500
		// ms later) finishes; one at 12500 shows the toast again and resets the time.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime >= exitIntervalMillis) {
				Toast.makeText(this, this.getString(R.string.tip_for_press_back_to_exit), Toast.LENGTH_LONG).show();
				lastBackPressTime = currentTime;
			} else {
				finish();
			}
			// The back event is consumed in both branches, so the default back behaviour never
			// runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		switch (itemId) {
		// The up arrow closes the screen at once, without the double-press check.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
