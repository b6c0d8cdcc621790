/*
 * Lets the user bind, change or resend their account email. onCreate loads the current user,
 * records their email and verified flag in originalEmail and emailBound, and draws one of three
 * states with refreshUi. The helper listeners in this package read and write the package-private
 * fields: the text watcher recomputes the state on each edit, the submit listener starts the
 * request, and the callback either closes the screen or calls saveEmail. pendingEmail links a
 * running request to the cancel listener of the loading dialog.
 */
package cn.welsadex.course.control.account.email;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.domain.entity.account.UserInfo;

public class ModifyEmailActivity extends ActionBarActivity {

    /**
     * These views are package-private so that the watcher, submit listener and callback can update
     * them directly.
     */
    EditText emailInput;
    Button submitButton;
    TextView statusText;

    // tag of the running request, used to cancel it
    Object pendingEmail;
    /**
     * Created on the first showProgress call and reused for every later request.
     */
    private MessageDialog loadingDialog;


    /**
     * The email stored for the account, null when none is bound; EmailTextWatcher compares the
     * typed text with it.
     */
    String originalEmail;
    /**
     * A boxed Boolean that the watcher unboxes, so it must be set before any text change can reach
     * EmailTextWatcher.
     */
    Boolean emailBound;

    /**
     * Shared by every submit, so each request reports to the same callback instance.
     */
    ResultCallback requestCallback = new EmailRequestCallback(this);

    private DialogInterface.OnCancelListener cancelListener = new EmailCancelListener(this);

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.action_bar_icon));
    }

    /**
     * Marks the given email as verified on the local user, saves the user, and posts a mail-update
     * event to the default EventBus so other screens can refresh; a null user or null email does
     * nothing.
     */
    void saveEmail(String email) {
        UserInfo userInfo = AccountManager.getInstance().getUser();
        if (userInfo != null) {
            if (email != null) {
                userInfo.setEmail(email);
                userInfo.setEmailVerified(true);

                AccountManager.getInstance().updateUser(this, userInfo);

                EventBus.getDefault().post(
                        new UserUpdateEvent(
                                UserUpdateType.MailUpdate, userInfo));
                // These fields are updated before refreshUi because its setText call runs
                // EmailTextWatcher, which must already compare against the new email.
                originalEmail = email;
                emailBound = true;

                refreshUi(userInfo);
            }
        }
    }

    /**
     * Chooses the state from the user record: no email, verified email (button off until the text
     * changes), or unverified email (button on with the send label so the address can be resent).
     */
    private void refreshUi(UserInfo userInfo) {
        if (userInfo.getEmail() == null) {
            emailInput.setHint(getString(R.string.email_hint));
            emailInput.setText(null);
            statusText.setText(R.string.status_not_bound);
            submitButton.setText(R.string.save);
            submitButton.setEnabled(false);

        } else if (userInfo.isEmailVerified()) {
            emailInput.setHint(getString(R.string.email_hint));
            emailInput.setText(userInfo.getEmail());
            statusText.setText(R.string.status_bound);
            submitButton.setText(R.string.save);
            submitButton.setEnabled(false);

        } else {
            emailInput.setHint(getString(R.string.email_hint));
            emailInput.setText(userInfo.getEmail());
            statusText.setText(R.string.status_change);
            submitButton.setText(R.string.send);
            submitButton.setEnabled(true);
        }
    }

    /**
     * The dialog is cancelable and carries cancelListener, so backing out of it cancels the
     * request through EmailCancelListener.
     */
    final void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = MessageDialog.show(this,
                    null,
                    getString(R.string.now_loading),
                    true,
                    true,
                    cancelListener);

        } else {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists, since callbacks may run without one having been
     * created.
     */
    final void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mail);

        setupActionBar();

        submitButton = (Button) findViewById(R.id.email_button);
        statusText = (TextView) findViewById(R.id.status);
        emailInput = (EditText) findViewById(R.id.email);

        // Without a logged-in user there is nothing to edit, so the screen closes before any field
        // or listener is set up.
        UserInfo userInfo = AccountManager.getInstance().getUser();
        if (userInfo == null) {
            finish();
            return;
        }

        originalEmail = userInfo.getEmail();
        emailBound = userInfo.isEmailVerified();
        // refreshUi runs before the text watcher is attached, so filling in the field here does
        // not trigger the watcher.
        refreshUi(userInfo);

        submitButton.setOnClickListener(new EmailSubmitListener(this, userInfo));

        emailInput.addTextChangedListener(new EmailTextWatcher(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar's up button simply closes this screen.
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
