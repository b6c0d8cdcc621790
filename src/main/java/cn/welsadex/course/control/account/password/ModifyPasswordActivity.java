/*
 * Lets a logged-in user change their password by entering the old password and the new one twice.
 * onCreate leaves at once when no account is logged in; otherwise it sets up the action bar and
 * bindViews wires the three inputs. One shared PasswordTextWatcher turns the submit button on only
 * when all three lengths are valid. PasswordSubmitListener checks and hashes the input, shows the
 * progress dialog and calls changePassword. ModifyPasswordCallback then reports the result, hides
 * the dialog and, on success, closes the screen; finish() is overridden so the keyboard is hidden
 * on every exit.
 */
package cn.welsadex.course.control.account.password;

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
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.KeyboardUtils;

public class ModifyPasswordActivity extends ActionBarActivity {

    private static final String TAG = ModifyPasswordActivity.class.getSimpleName();

    private MessageDialog loadingDialog;
    /**
     * One watcher instance is attached to all three inputs and always re-checks all of them.
     */
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);
    private ResultCallback requestCallback = new ModifyPasswordCallback(this);
    Button submitButton;
    /**
     * The input fields are package-private because the watcher and the submit listener read them
     * directly.
     */
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;


    private TextView accountNameText;

    private void bindViews() {
        submitButton = (Button) findViewById(R.id.button);
        accountNameText = (TextView) findViewById(R.id.account_name);
        // Each password row is an included layout, so the EditText is found by the shared inner id
        // input within that row's container.
        oldPasswordInput = (EditText) findViewById(R.id.old_password)
                .findViewById(R.id.input);
        newPasswordInput = (EditText) findViewById(R.id.new_password)
                .findViewById(R.id.input);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password)
                .findViewById(R.id.input);

        oldPasswordInput.setHint(getString(R.string.password_hint));
        newPasswordInput.setHint(getString(R.string.password_hint));
        confirmPasswordInput.setHint(getString(R.string.password_hint));
        // This relies on getUser returning a user; onCreate returns before bindViews when no
        // account is logged in.
        accountNameText.setText(AccountManager
                .getInstance().getUser().getAccount());

        confirmPasswordInput.addTextChangedListener(passwordWatcher);
        oldPasswordInput.addTextChangedListener(passwordWatcher);
        newPasswordInput.addTextChangedListener(passwordWatcher);

        submitButton.setOnClickListener(new PasswordSubmitListener(this));
    }

    /**
     * Starts this screen from any context with an empty intent; no extras are needed.
     */
    public static void start(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, ModifyPasswordActivity.class);

            context.startActivity(intent);
    }

    /**
     * Receives values that PasswordSubmitListener has already hashed and sends them with the user
     * id; the request reference is null because the callback does not use it.
     */
    final void changePassword(String oldPassword, String newPassword) {
            UserApi.getInstance().changePassword(
                    AccountManager.getInstance().getUserId(),
                    oldPassword,
                    newPassword,
                    requestCallback, null);
    }


    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.action_bar_icon));
    }

    /**
     * Unlike the email screen, no cancel listener is given, so dismissing the dialog only hides it
     * and the request keeps running.
     */
    final void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = MessageDialog.show(this,
                    null,
                    getString(R.string.now_loading),
                    true,
                    true,
                    null);
        } else {
            loadingDialog.show();
        }
    }

    final void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hiding the keyboard here covers every way out of the screen: the up button, a successful
     * change and the early exit in onCreate.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // This check comes before bindViews, which reads the account name from the current user.
        if (!AccountManager.getInstance().isLoggedIn()) {
            Logger.error(TAG, " error Account not logined ");
            finish();
            return;
        }

        setupActionBar();

        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
