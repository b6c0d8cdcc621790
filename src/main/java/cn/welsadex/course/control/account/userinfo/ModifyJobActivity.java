/*
 * Edits the logged-in user's job using the shared user-info layout. onCreate limits input to 15
 * characters, fills in the stored job and attaches JobSaveClickListener, which sends the text kept
 * in pendingJob. JobUpdateCallback closes the screen on success. Cancelling the progress dialog
 * runs JobCancelListener, which cancels using pendingJob.
 */
package cn.welsadex.course.control.account.userinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ui.EditTextLimiter;

public class ModifyJobActivity extends ActionBarActivity {

    private static final String TAG = ModifyJobActivity.class.getSimpleName();

    private MessageDialog progressDialog;

    EditText jobEdit;
    Button saveButton;

    /**
     * Text from the latest save attempt. The save listener, the cancel listener and the request
     * tag all use this same value.
     */
    String pendingJob;


    ResultCallback updateCallback = new JobUpdateCallback(this);

    /**
     * Passed to the progress dialog, so cancelling the dialog runs JobCancelListener.
     */
    private DialogInterface.OnCancelListener cancelListener = new JobCancelListener(this);

    private void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_actionbar_logo));
    }


    /**
     * Builds the dialog with the cancel listener on first use and shows the same one again
     * afterwards.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = MessageDialog.show(
                    this,
                    null,
                    getString(R.string.modifying),
                    true,
                    true,
                    cancelListener
            );
        } else {
            progressDialog.show();
        }
    }

    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_user_info);

        setupActionBar();

        // Finishes when nobody is logged in, before any view is bound.
        if (!AccountManager.getInstance().isLoggedIn()) {
            finish();
        } else {
            jobEdit = (EditText) findViewById(R.id.usernameEdit);
            saveButton = (Button) findViewById(R.id.saveSettings);


            // Input is limited to 15 characters.
            EditTextLimiter.setMaxLength(jobEdit,15);

            jobEdit.setHint(getString(R.string.please_enter_job));
            // The watcher is added after setText, so filling in the stored job does not trigger
            // it.
            jobEdit.setText(AccountManager.getInstance().getUser().getJob());
            jobEdit.addTextChangedListener(new JobTextWatcher(this));

            saveButton.setOnClickListener(new JobSaveClickListener(this));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up button only finishes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
