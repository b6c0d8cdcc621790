/*
 * Edits the logged-in user's nickname using the shared user-info layout. onCreate limits input to
 * a length read from resources, fills in the stored name and attaches NickNameSaveClickListener,
 * which sends the text kept in pendingNickName. ModifyNickNameCallback is the callback passed with
 * each request, and ModifyNickNameCancelListener is attached to the progress dialog.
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

public class ModifyNickNameActivity extends ActionBarActivity {

    private static final String TAG = ModifyNickNameActivity.class.getSimpleName();

    private MessageDialog progressDialog;

    EditText nickEdit;
    Button saveButton;

    /**
     * Text from the latest save attempt. It is sent both as the new name and as the request's tag.
     */
    String pendingNickName;

    /**
     * Read from resources in onCreate before the login check, and used only to limit the edit
     * field.
     */
    private int maxLength;

    ResultCallback updateCallback = new ModifyNickNameCallback(this);

    /**
     * Passed to the progress dialog, so cancelling the dialog runs this listener.
     */
    private DialogInterface.OnCancelListener cancelListener = new ModifyNickNameCancelListener(this);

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

        maxLength =getResources().getInteger(R.integer.max_username_length);

        // Finishes when nobody is logged in, before any view is bound.
        if (!AccountManager.getInstance().isLoggedIn()) {
            finish();
        } else {
            nickEdit = (EditText) findViewById(R.id.usernameEdit);
            saveButton = (Button) findViewById(R.id.saveSettings);



            EditTextLimiter.setMaxLength(nickEdit,maxLength);

            nickEdit.setHint(getString(R.string.please_enter_nickname));
            // The stored name is set before the watcher is added, so filling it in does not
            // trigger the watcher.
            nickEdit.setText(AccountManager.getInstance().getUser().getName());
            nickEdit.addTextChangedListener(new NickNameTextWatcher(this));

            saveButton.setOnClickListener(new NickNameSaveClickListener(this));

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
