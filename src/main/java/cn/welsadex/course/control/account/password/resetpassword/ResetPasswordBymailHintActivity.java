/*
 * Final screen of the email reset path. ResetByMailCallback opens it through start with the
 * address; onCreate reads the "email" extra and formats mail_reset_hint with it into the hint
 * text. The screen only displays that text, and Up finishes it.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * 邮箱点击找回密码的提示
 */
public class ResetPasswordBymailHintActivity extends ActionBarActivity {
    private static final String TAG = ResetPasswordBymailHintActivity.class.getSimpleName();

    /**
     * Stays null if the intent is missing or lacks the "email" extra.
     */
    private String email;
    private TextView hintText;


    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.ic_action_arrow_left));
    }

    public static void start(Context context, String email) {
        Intent intent = new Intent(context, ResetPasswordBymailHintActivity.class);
        // The key has to match the one readEmailExtra reads.
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    // 显示提示的内容
    private void showHint() {
        hintText = (TextView) findViewById(R.id.hint_text);
        // mail_reset_hint is used as a format string with the address as its only argument.
        String message = String.format(getString(R.string.mail_reset_hint), email);
        hintText.setText(message);
    }

    private void readEmailExtra(){
        Intent intent = ResetPasswordBymailHintActivity.this.getIntent();
        if (intent != null) {
            email = intent.getStringExtra("email");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_byemail);
        setupActionBar();
        // The extra must be read before showHint, which formats it into the text.
        readEmailExtra();
        showHint();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // ResetByMailCallback has already finished the account form, so Up here leaves the
                // reset flow.
                ResetPasswordBymailHintActivity.this.finish();
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }
}
