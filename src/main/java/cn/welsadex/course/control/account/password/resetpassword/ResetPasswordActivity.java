/*
 * First step of password reset: the user types a phone number or an email address and taps next.
 * ResetPasswordClickListener decides which kind of input it is, calls showProgress, then calls
 * requestPhoneReset or requestMailReset. The matching callback hides the dialog and either opens
 * the phone code screen or the mail hint screen. Both callbacks are created with this activity and
 * keep a reference to it.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;

public class ResetPasswordActivity extends ActionBarActivity {

    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    /**
     * Created on the first showProgress and reused afterwards; until then it is null, which
     * hideProgress allows for.
     */
    private MessageDialog progressDialog;
    TextView accountInput;
    Button nextButton;
    /**
     * The callbacks are built during field initialization, before onCreate, and use the activity
     * only once a request completes.
     */
    private ResultCallback phoneCallback = new ResetByPhoneCallback(this);
    private ResultCallback mailCallback = new ResetByMailCallback(this);

    private void bindViews() {
        accountInput = (TextView) findViewById(R.id.input_view);
        nextButton = (Button) findViewById(R.id.reset_next);

        // The watcher and click listener work on accountInput and nextButton through these
        // package-visible fields, so the fields are assigned before the listeners are attached.
        accountInput.addTextChangedListener(new AccountInputWatcher(this));
        nextButton.setOnClickListener(new ResetPasswordClickListener(ResetPasswordActivity.this));
    }



    final void requestMailReset(String mail) {
        // The address is passed twice, as the request value and as the extra argument that
        // ResetByMailCallback reads back as v.
        UserApi.getInstance().resetPasswordByEmail(mail, mailCallback, mail);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_action_arrow_left));
    }

    // 只是手机号码才会调用获取验证码表单
    final void requestPhoneReset(String phoneNumber) {
        UserApi.getInstance().sendResetCode(phoneNumber, phoneCallback, phoneNumber);
    }

    // 显示进度
    final void showProgress() {
        if (progressDialog == null) {
            // This version always shows loading_text, unlike the phone screen's showProgress,
            // which takes a message.
            progressDialog = MessageDialog.show(ResetPasswordActivity.this, null,
                    getString(R.string.loading_text), true, true, null);
        } else {
            progressDialog.show();
        }
    }

    // 隐藏进度
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setupActionBar();
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up only finishes this screen and returns to whatever screen started it.
                ResetPasswordActivity.this.finish();
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }

        return status;
    }

}
