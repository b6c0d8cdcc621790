/*
 * Takes a phone number, an optional password and a mode from its intent, then shows the number and
 * waits for the user to type the code sent to it. A 60-second CodeCountDownTimer starts at once;
 * when it ends, the countdown text becomes a resend link handled by ResendCodeClickListener.
 * SubmitCodeClickListener sends the code to the API for the current mode, and each mode has its
 * own callback field. The callbacks use the package-private fields here to hide progress, read the
 * number and close the screen.
 */
package cn.welsadex.course.control.account.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;

public class VerifyPhoneActivity extends ActionBarActivity {
    
    /**
     * Read from the "password5" extra; only mode 1 uses it, for registerByPhone.
     */
    String password;
    String phoneNumber;
    // mode from "phone_modify": 1 registers, 3 binds to the signed-in account, 2 only verifies the code
    int phoneModify;
    /**
     * Set to this in onCreate before any helper runs; the callbacks and timer use it for strings,
     * toasts and the keyboard.
     */
    Context context;
    Button submitButton;
    EditText codeInput;
    private TextView phoneText;
    TextView countdownText;
    private MessageDialog progressDialog;
    
    static final String TAG = VerifyPhoneActivity.class.getSimpleName();
    
    /**
     * Shared by both resend paths, requestCode and requestCallCode.
     */
    private ResultCallback sendCodeCallback = new SendCodeCallback(this);
    /**
     * Mode 3 submit callback; on success it returns result 2 to ModifyPhoneActivity.
     */
    ResultCallback verifyCallback = new ModifyVerifyCallback(this);
    
    /**
     * Mode 1 submit callback, which handles the registration reply.
     */
    ResultCallback bindCallback = new VerifyPhoneCallback(this);
    /**
     * Mode 2 submit callback, despite the field name; the resend paths use sendCodeCallback.
     */
    ResultCallback resendCallback = new BindPhoneCallback(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        context = this;
        // readIntent must run before bindViews, which puts phoneNumber into phoneText.
        readIntent();
        setupActionBar();
        bindViews();
    }
    
    private void bindViews() {
        codeInput = (EditText) findViewById(R.id.code_input);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        countdownText.setOnClickListener(new ResendCodeClickListener(this));
        // Resend stays disabled until the first countdown finishes; CodeCountDownTimer.onFinish is
        // what enables it.
        countdownText.setEnabled(false);
        startCountdown();
        phoneText = (TextView) findViewById(R.id.phone_text);
        submitButton = (Button) findViewById(R.id.action_next);
        phoneText.setText(phoneNumber);
        submitButton.setOnClickListener(new SubmitCodeClickListener(this));
        // Submit starts disabled; CodeTextWatcher is attached to the code input below.
        submitButton.setEnabled(false);
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
    
    /**
     * A missing "phone_modify" extra gives mode 1. If the intent has no extras at all, the fields
     * keep their defaults: null strings and mode 0, which matches no branch in the click
     * listeners.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle arguments = intent.getExtras();
            if (arguments != null) {
                this.password = arguments.getString("password5");
                this.phoneNumber = arguments.getString("phone_number");
                this.phoneModify = arguments.getInt("phone_modify", 1);
            }
            
        }
    }
    
    /**
     * The message only takes effect when the dialog is first created. Later calls reshow the
     * existing dialog with its original text.
     */
    final void showProgress(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = MessageDialog.show(context, null, message, true, true,
                    this.cancelListener);
        } else {
            this.progressDialog.show();
        }
    }
    
    final void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
    
    final void startCountdown() {
        // 60L * 1000 gives a 60000 ms run with a tick every 1000 ms.
        new CodeCountDownTimer(this, 60L * 1000, 1000).start();
    }
    
    final void requestCode(String phone) {
        showProgress(getString(R.string.pb_msg));
        UserApi.getInstance().sendPhoneCode(phone, sendCodeCallback, phone);
    }
    
    final void requestCallCode(String phone) {
        showProgress(getString(R.string.pb_msg));
        UserApi.getInstance().sendVerifyCode(phone, sendCodeCallback, phone);
    }
    
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }
    
    /**
     * Always disables the text first. CodeCountDownTimer.onFinish calls this with 0 and enables
     * the text afterwards, so that order must stay. Example: 45 gives resend_code + "(45" +
     * time_second + ")", and 0 gives plain resend_code.
     */
    void updateCountdown(long second) {
        countdownText.setEnabled(false);
        if (second > 0) {
            countdownText.setText(context.getString(R.string.resend_code) + "(" + second
                    + context.getString(R.string.time_second) + ")");
        } else {
            countdownText.setText(context.getString(R.string.resend_code));
        }
    }
    
    private DialogInterface.OnCancelListener cancelListener = new VerifyCancelListener(this);
    
    /**
     * Password and number are put in only when non-null; the mode is always put in. It uses
     * startActivity, so no result comes back to the caller.
     */
    public static void start3(Context context, int modify, String password, String phoneNumber) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        Bundle arguments = new Bundle();
        if (password != null) {
            arguments.putString("password5", password);
        }
        if (phoneNumber != null) {
            arguments.putString("phone_number", phoneNumber);
        }
        arguments.putInt("phone_modify", modify);
        intent.putExtras(arguments);
        context.startActivity(intent);
    }
}
