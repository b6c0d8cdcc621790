/*
 * Shows the signed-in user's phone status and lets them ask for a verification code for a new or
 * unverified number. SendCodeClickListener validates the typed number, stores it in pendingPhone
 * and sends the request. ModifyPhoneCallback then either opens VerifyPhoneActivity in mode 3 for a
 * result or reports the error. When VerifyPhoneActivity returns result 2, this screen closes too.
 * The view fields and boundPhone, phoneVerified and pendingPhone are package-private so the helper
 * classes can read and change them.
 */
package cn.welsadex.course.control.account.phone;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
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
import cn.welsadex.course.utils.Logger;

public class ModifyPhoneActivity extends ActionBarActivity {
    
    Button confirmButton;
    TextView hintText;
    EditText phoneInput;
    private MessageDialog progressDialog;
    
    static final String TAG = ModifyPhoneActivity.class.getSimpleName();
    
    /**
     * boundPhone and phoneVerified are read in onCreate and refreshed by updatePhone. Both updateView and PhoneTextWatcher
     * decide from them.
     */
    String boundPhone;
    /**
     * Kept as a Boolean object and unboxed wherever it is tested in an if.
     */
    Boolean phoneVerified;
    /**
     * Holds the number whose code request is in flight. It is set just before the request, cleared
     * by both ModifyPhoneCallback paths, and used as the cancel key by ModifyCancelListener.
     */
    Object pendingPhone;
    
    /**
     * Field initializers run at construction, so this callback and cancelListener exist before any
     * click can use them.
     */
    ResultCallback sendCodeCallback = new ModifyPhoneCallback(this);
    
    /**
     * Runs only with both a stored user and a non-null number. It marks the number as verified,
     * persists it, posts a PhoneUpdate event, then copies the values into the local fields before
     * redrawing.
     */
    void updatePhone(String phoneNumber) {
        UserInfo userInfo = AccountManager.getInstance().getUser();
        if (userInfo != null) {
            if (phoneNumber != null) {
                userInfo.setPhone(phoneNumber);
                userInfo.setPhoneVerified(true);
                AccountManager.getInstance().updateUser(this, userInfo);
                EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.PhoneUpdate, userInfo));
                boundPhone = phoneNumber;
                phoneVerified = true;
                // updateView reads boundPhone and phoneVerified rather than its argument, so the
                // fields must be set first. Its setText also triggers PhoneTextWatcher, which
                // reaches the same result: the text equals the verified bound number, so the
                // button is disabled.
                updateView(userInfo);
            }
            
        }
    }
    
    /**
     * Three states are possible. With no number the input is empty and the button is disabled.
     * With a verified number the number is shown and the button is disabled. With an unverified
     * number the number is shown and the button is enabled so it can be verified.
     */
    private void updateView(UserInfo uInfo) {
        
        if (boundPhone == null) {
            phoneInput.setText(null);
            hintText.setText(R.string.status_not_bound);
            confirmButton.setText(R.string.verify);
            confirmButton.setEnabled(false);
        } else {
            
            if (phoneVerified) {
                phoneInput.setText(boundPhone);
                hintText.setText(R.string.status_bound_verified);
                confirmButton.setText(R.string.verify);
                confirmButton.setEnabled(false);
            } else {
                phoneInput.setText(boundPhone);
                hintText.setText(R.string.status_bound_unverified);
                confirmButton.setText(R.string.verify);
                confirmButton.setEnabled(true);
            }
        }
    }
    
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        Drawable icon = getResources().getDrawable(R.drawable.hm_more);
        actionBar.setIcon(icon);
    }
    
    /**
     * The request code is not checked, so any child returning result 2 closes this screen.
     */
    @Override
    protected void onActivityResult(int req, int ret, Intent intent) {
        // VerifyPhoneActivity sets result 2 once the phone is bound
        if (ret == 2) {
            Logger.debug(TAG, "phone is verified ");
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        setupActionBar();
        
        confirmButton = (Button) findViewById(R.id.verify_phone_confirm);
        hintText = (TextView) findViewById(R.id.bind_phone_hint);
        phoneInput = (EditText) findViewById(R.id.bind_phone_input);
        phoneInput.setHint(getString(R.string.insert_phone_hint));
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        UserInfo uInfo = AccountManager.getInstance().getUser();
        // Without a signed-in user there is nothing to show. The return keeps the view setup and
        // listeners from running.
        if (uInfo == null) {
            finish();
            return;
        } else {
            boundPhone = uInfo.getPhone();
            phoneVerified = uInfo.isPhoneVerified();
        }
        // The text watcher is added after this first updateView, so the initial setText does not
        // pass through PhoneTextWatcher.
        updateView(uInfo);
        confirmButton.setOnClickListener(new SendCodeClickListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
    
    private DialogInterface.OnCancelListener cancelListener = new ModifyCancelListener(this);
    
    /**
     * The dialog is built once, with cancelListener attached. Later calls reshow that same
     * instance.
     */
    final void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = MessageDialog.show(this, null, getString(R.string.pb_msg),
                    true, true, this.cancelListener);
        } else {
            this.progressDialog.show();
        }
    }
    
    /**
     * Does nothing if showProgress was never called.
     */
    final void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
