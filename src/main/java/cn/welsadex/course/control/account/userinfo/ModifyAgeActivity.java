/*
 * Edits the logged-in user's age. onCreate fills the field with the stored age and attaches two
 * listeners: AgeTextWatcher enables save only for a changed value, and AgeSaveClickListener sends
 * the update. AgeUpdateCallback then hides the progress dialog and closes the screen on success.
 * The toolbar's navigation icon closes the screen through BackClickListener.
 */
package cn.welsadex.course.control.account.userinfo;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;

public class ModifyAgeActivity extends ActionBarActivity {

    private MessageDialog progressDialog;
    private Toolbar toolbar;

    EditText ageEdit;
    Button saveButton;


    /**
     * Built once per activity and passed with every save request.
     */
    ResultCallback updateCallback = new AgeUpdateCallback(this);

    /**
     * Creates the dialog on first use and shows the same one again afterwards; no cancel listener
     * is given here.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = MessageDialog.show(
                    this,
                    null,
                    getString(R.string.modifying),
                    true,
                    true,
                    null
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

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(getResources().getDimension(R.dimen.actionbar_shadow));
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);

        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_age);

        setupToolbar();

        // Without a login the screen finishes and the views below stay unbound.
        if (!AccountManager.getInstance().isLoggedIn()) {
            finish();
        } else {
            ageEdit = (EditText) findViewById(R.id.usernameEdit);
            saveButton = (Button) findViewById(R.id.saveSettings);


            // The watcher is added before setText, so filling in the stored age runs it once and
            // leaves save disabled for the unchanged value.
            ageEdit.addTextChangedListener(new AgeTextWatcher(this));
            // A negative stored age leaves the field empty.
            if (AccountManager.getInstance().getUser().getAge() >= 0) {
                ageEdit.setText(String.valueOf(AccountManager.getInstance().getUser().getAge()));
            }

            saveButton.setOnClickListener(new AgeSaveClickListener(this));

        }

    }
}
