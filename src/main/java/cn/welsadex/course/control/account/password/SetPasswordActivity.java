/*
 * Lets a user who has no password set one, then continues to the screen named by modifyType.
 * start() stores the target type in the intent; onCreate reads it before building the toolbar and
 * the form. SetPasswordClickListener checks and hashes the input, shows the progress dialog and
 * calls changePassword. SetPasswordCallback then calls navigateNext, which marks the local user as
 * having a password, opens the email or phone screen, and closes this one. The toolbar's
 * navigation and menu clicks go to NavigationClickListener and MenuItemClickListener.
 */
package cn.welsadex.course.control.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.email.ModifyEmailActivity;
import cn.welsadex.course.control.account.phone.ModifyPhoneActivity;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;

public class SetPasswordActivity extends ActionBarActivity {

    EditText newPasswordInput;
    EditText confirmPasswordInput;
    Button submitButton;

    private Toolbar toolbar;
    private MessageDialog loadingDialog;

    /**
     * Both helpers are created along with the activity and only reach its views after onCreate has
     * bound them.
     */
    private ResultCallback requestCallback = new SetPasswordCallback(this);
    private TextWatcher passwordWatcher = new SetPasswordTextWatcher(this);
    // 2: continue to email, 1: continue to phone
    private int modifyType;

    private void bindViews() {
        submitButton = (Button) findViewById(R.id.button);

        // As on the change-password screen, each row is an included layout whose EditText has the
        // inner id input.
        newPasswordInput = (EditText) findViewById(R.id.new_password).findViewById(R.id.input);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password)
                .findViewById(R.id.input);

        newPasswordInput.setHint(getString(R.string.password_hint));
        confirmPasswordInput.setHint(getString(R.string.password_hint));

        confirmPasswordInput.addTextChangedListener(passwordWatcher);
        newPasswordInput.addTextChangedListener(passwordWatcher);

        submitButton.setOnClickListener(new SetPasswordClickListener(this));

    }

    /**
     * The type is stored under key_type; readIntent reads the same key back.
     */
    public static void start(Context context, int modifyType) {
        Intent intent = new Intent();
        intent.setClass(context, SetPasswordActivity.class);
        intent.putExtra("key_type", modifyType);
        context.startActivity(intent);
    }

    /**
     * Uses the reset endpoint with the stored user id and token, so the old password is not
     * needed; the value arrives already hashed.
     */
    final void changePassword(String newPassword) {
        UserApi.getInstance().resetPassword(
                AccountManager.getInstance().getUserId(),
                AccountManager.getInstance().getToken(),
                newPassword,
                requestCallback,
                null);
    }

    /**
     * Records the password on the local user before leaving, so later screens do not route the
     * user here again.
     */
    final void navigateNext() {
        UserInfo userInfo = AccountManager.getInstance().getUser();
        if (userInfo != null) {
            userInfo.setHasPassword(true); // is already bound password
            AccountManager.getInstance().updateUser(this, userInfo);
        }

        // 2 opens the email screen and 1 opens the phone screen; any other value opens nothing and
        // just closes this screen.
        if (modifyType == 2) {
            Intent intent = new Intent();
            intent.setClass(this, ModifyEmailActivity.class);
            startActivity(intent);

        } else if (modifyType == 1) {
            Intent intent = new Intent();
            intent.setClass(this, ModifyPhoneActivity.class);
            startActivity(intent);

        }
        // Runs on every path, so this screen is never left on the back stack under the next one.
        finish();
    }

    /**
     * No cancel listener is given, so dismissing the dialog does not stop the reset request.
     */
    final void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = MessageDialog.show(this,
                    null,
                    getString(R.string.now_loading_wait),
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
     * setSupportActionBar must run before getSupportActionBar, which would otherwise not refer to
     * this toolbar.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setElevation(getResources()
                .getDimension(R.dimen.topbar_elevationh_landscape));
        toolbar.setNavigationIcon(R.drawable.btn_nav_back_selector);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

    }

    private void readIntent() {
        // With no extra, the type defaults to 2, so the flow continues to the email screen.
        modifyType = getIntent().getIntExtra("key_type", 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // modifyType is read first so it is set before any later step of onCreate.
        readIntent();

        setContentView(R.layout.activity_set_password);

        setupToolbar();

        bindViews();
    }
}
