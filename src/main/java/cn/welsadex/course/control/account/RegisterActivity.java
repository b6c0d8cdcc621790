/*
 * Collects a phone number or email address and a password, validates both, then shows a progress
 * dialog and starts one of two UserApi requests: a captcha request for a phone number, or an email
 * registration. The listener and callback objects get this activity in their constructors.
 * openVerifyPhone and hideProgress use or undo state that attemptRegister sets, so they assume an
 * attempt has run. A ClassTagHolder event posted on the default EventBus closes the screen, which
 * is why registering in onCreate is paired with unregistering in onDestroy.
 */
package cn.welsadex.course.control.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.common.validator.PasswordValidator;
import cn.welsadex.course.common.validator.PhoneNumberValidator;
import cn.welsadex.course.common.widget.TextView.EditText.DeleteAbleEditText;
import cn.welsadex.course.common.widget.TextView.EditText.EyeEditText;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.phone.VerifyPhoneActivity;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.event.ClassTagHolder;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.crypto.Md5Util;

import de.greenrobot.event.EventBus;

/**
 * Registration with an email address and password, or with a phone number and password, which
 * continues on VerifyPhoneActivity with the captcha sent to the phone.
 */
public class RegisterActivity extends ActionBarActivity {

    /**
     * Set to this activity in onCreate. UserApi and AppUtils receive it in place of a separate
     * Context.
     */
    Context context;

    /**
     * The phone or email as typed at the last attempt; also the tag of its requests.
     */
    String account;
    /**
     * The raw password from the last attempt. It is kept because openVerifyPhone hashes it again
     * after the captcha request succeeds.
     */
    private String password;

    private DeleteAbleEditText accountEdit;
    private EyeEditText passwordEdit;
    /**
     * Created on the first showProgress and reused after that. It stays null until then, so
     * hideProgress does nothing before the first attempt.
     */
    private MessageDialog progressDialog;

    /**
     * Built once per activity with a reference back to it, so every attempt reuses the same
     * callback instances.
     */
    private ResultCallback emailCallback = new EmailRegisterCallback(this);
    private ResultCallback sendCodeCallback = new SendCodeCallback(this);
    private DialogInterface.OnCancelListener cancelListener = new RegisterCancelListener(this);

    /**
     * A phone number gets a register captcha first; an email address registers at once. Anything
     * else, or a password the validator refuses, only sets an error.
     */
    final void attemptRegister() {
        // The account is trimmed, so surrounding spaces never reach the validators or the request.
        // The password is not trimmed, so its spaces count.
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();

        // The phone check comes first, so any input both validators would accept is handled as a
        // phone number.
        boolean isPhone = PhoneNumberValidator.getInstance().isValid(account);
        if (!isPhone && !EmailValidator.getInstance().isValid(account)) {
            accountEdit.setError(getString(R.string.input_legal_phone_or_email));
            accountEdit.requestFocus();
            return;
        }
        // The password is only checked once the account is valid, so at most one field shows an
        // error per attempt.
        if (!PasswordValidator.getInstance().isValid(password)) {
            passwordEdit.setError(getString(R.string.password_format_error_title));
            passwordEdit.requestFocus();
            return;
        }

        // The dialog is shown only after both checks pass. A rejected input never shows progress.
        showProgress();
        if (isPhone) {
            // The account is passed twice: once as the number to send the captcha to, and once as
            // the request tag.
            UserApi.getInstance().sendPhoneCode(account, sendCodeCallback, account);
        } else {
            // Only the MD5 hash of the password is sent, together with the device id. The account
            // again serves as the tag.
            UserApi.getInstance().registerByEmail(context, Md5Util.md5(password), account,
                    AppUtils.getDeviceId(context), emailCallback, account);
        }
    }

    /**
     * The captcha was sent: the phone registration ends on VerifyPhoneActivity.
     */
    final void openVerifyPhone() {
        // The password and account come from the last attemptRegister, so this must not run before
        // an attempt has filled them.
        VerifyPhoneActivity.start3(this, 1, Md5Util.md5(password), account);
    }

    private void showProgress() {
        // Later calls show the same dialog again, and the same cancel listener stays attached.
        if (progressDialog == null) {
            progressDialog = MessageDialog.show(this, null, getString(R.string.now_loading_wait),
                    true, true, cancelListener);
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
     * The phone registration signed the new user in.
     */
    public void onEvent(ClassTagHolder event) {
        // The event's content is not read. Any ClassTagHolder posted while this activity is
        // registered closes it.
        finish();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        setupActionBar();

        accountEdit = (DeleteAbleEditText) findViewById(R.id.account);
        passwordEdit = (EyeEditText) findViewById(R.id.password);
        findViewById(R.id.register_button).setOnClickListener(new RegisterClickListener(this));

        // Registered here so that onEvent can receive ClassTagHolder for as long as the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a destroyed activity from receiving events and from being held
        // by the bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
