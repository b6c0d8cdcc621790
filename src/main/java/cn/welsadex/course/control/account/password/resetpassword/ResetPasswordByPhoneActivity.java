/*
 * Second step of phone reset: it shows the number from the "phone" extra, runs a 60-second resend
 * countdown, and collects the code plus the new password entered twice. ResetFormTextWatcher
 * enables submit, SubmitResetClickListener validates and calls requestReset, and
 * ResetPasswordResultCallback handles the reply. A resend goes through ResendCodeClickListener,
 * requestCode and SendCodeCallback, which restarts the countdown on success. The helper classes
 * read and write the package-visible view fields directly, so initViews must set those fields
 * before any listener fires.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TextView.EditText.DeleteAbleEditText;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;

/**
 * 手机修改步骤二的类
 */
public class ResetPasswordByPhoneActivity extends ActionBarActivity {
    static final String TAG = ResetPasswordByPhoneActivity.class.getSimpleName();

    /**
     * Set once in readPhoneExtra from the intent, then used for the display, for code requests and
     * for the final reset call.
     */
    private String phone;
    /**
     * Points at this activity; the callbacks use it for toasts and to start LoginActivity.
     */
    Context context;
    EditText codeInput;
    TextView resendButton;
    Button submitButton;
    private TextView phoneText;
    DeleteAbleEditText newPasswordInput;
    DeleteAbleEditText confirmPasswordInput;
    private MessageDialog progressDialog;
    private TextWatcher inputWatcher = new ResetFormTextWatcher(this);
    private ResultCallback sendCodeCallback = new SendCodeCallback(this);
    private ResultCallback resetCallback = new ResetPasswordResultCallback(this);

    /**
     * Called by ResendCountDownTimer on each tick and when it finishes. It always disables the
     * resend control, which is why onFinish enables it again afterwards. Example: with 42 seconds
     * left the label is resend_code + "(42" + seconds + ")"; at zero it shows resend_code alone.
     */
    void updateCountdown(long seconds) {
        resendButton.setEnabled(false);

        if (seconds > 0) {
            resendButton.setText(getString(R.string.resend_code) + "(" + seconds + getString(R.string.seconds) + ")");
        } else {
            resendButton.setText(getString(R.string.resend_code));
        }
    }

    /**
     * The phone number travels in the "phone" extra, the key that readPhoneExtra reads.
     */
    public static void start2(Context context, String phone) {
        Intent intent = new Intent(context, ResetPasswordByPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    // 显示进度
    void showProgress(String message) {
        // The dialog is created once and then reused with a new message, so resending and
        // submitting can show different texts.
        if (progressDialog == null) {
            progressDialog = MessageDialog.show(ResetPasswordByPhoneActivity.this, null, message, true, true, null);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    void requestReset(String code, String encodedPassword) {
        // The extra argument is null, so ResetPasswordResultCallback receives no v; the phone
        // comes from the intent, not from input on this screen.
        UserApi.getInstance().resetPasswordByPhone(phone, code, encodedPassword, resetCallback, null);
    }

    // 读取手机号码
    private void readPhoneExtra() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
    }

    private void initViews() {
        codeInput = (EditText) findViewById(R.id.code_input);
        resendButton = (TextView) findViewById(R.id.resend_button);
        submitButton = (Button) findViewById(R.id.reset_submit);
        phoneText = (TextView) findViewById(R.id.phone_number);
        // phone must already be read, which onCreate ensures by calling readPhoneExtra before
        // initViews.
        phoneText.setText(phone);

        newPasswordInput = (DeleteAbleEditText) findViewById(R.id.new_password_input);
        confirmPasswordInput = (DeleteAbleEditText) findViewById(R.id.confirm_password_input);
        newPasswordInput.setHint(R.string.set_new_password);
        confirmPasswordInput.setHint(R.string.reinput_new_password);

        resendButton.setOnClickListener(new ResendCodeClickListener(
                ResetPasswordByPhoneActivity.this));
        // Starts disabled because the previous screen has just sent a code; the countdown enables
        // it after 60 seconds.
        resendButton.setEnabled(false);
        startCountdown();

        // The same watcher instance is shared by all three inputs; the password fields take it
        // through DeleteAbleEditText.addTextWatcher instead of addTextChangedListener.
        codeInput.addTextChangedListener(inputWatcher);
        newPasswordInput.addTextWatcher(inputWatcher);
        confirmPasswordInput.addTextWatcher(inputWatcher);
        submitButton.setOnClickListener(new SubmitResetClickListener(
                ResetPasswordByPhoneActivity.this));
    }

    // 设置ActionBarr
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_action_arrow_left));
    }

    final void requestCode() {
        // The number is also passed as the extra argument, the same way as the request on the
        // first screen.
        UserApi.getInstance().sendResetCode(phone, sendCodeCallback, phone);
    }

    final void startCountdown() {
        // 60000 ms in 1000 ms steps gives one tick per second for a minute. Each call creates a
        // new timer, which is not stored in a field.
        new ResendCountDownTimer(ResetPasswordByPhoneActivity.this,
                60000L, 1000L).start();
    }

    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_by_phone);
        // Assigned before initViews so the callbacks have a context as soon as any request can
        // complete.
        context = this;
        // 读取手机电话
        readPhoneExtra();
        setupActionBar();
        // initViews runs last because it displays phone and starts the countdown.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                ResetPasswordByPhoneActivity.this.finish();
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }
}
