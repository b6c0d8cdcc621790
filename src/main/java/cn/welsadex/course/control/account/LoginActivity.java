/*
 * Checks the account form and sends it to UserApi.loginByAccount, or starts a platform sign-in and
 * feeds the resulting user into shareListener as a Message. The result of each step goes to a
 * listener object held in a field, and showProgress swaps the form for a progress view while a
 * request runs. EventBus delivers the WeChat user, the WeChat cancel and failure, and the finish
 * signal from registration. The activity therefore registers in onCreate and unregisters in
 * onDestroy.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.common.validator.PhoneNumberValidator;
import cn.welsadex.course.common.widget.TextView.EditText.DeleteAbleEditText;
import cn.welsadex.course.common.widget.TextView.EditText.EyeEditText;
import cn.welsadex.course.control.account.thirdparty.ThirdPartyUserMapper;
import cn.welsadex.course.control.account.wxsdk.WeChatAuth;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.event.ClassTagHolder;
import cn.welsadex.course.control.event.UserInfoHolder;
import cn.welsadex.course.control.event.WXAuthCanceledEvent;
import cn.welsadex.course.control.event.WXLoginFailedEvent;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.crypto.Md5Util;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Sign-in screen: account (phone, email or user name) and password, or QQ, Sina Weibo and WeChat.
 * A platform user is handed to shareListener as message 2, which signs it in at the server.
 */
public class LoginActivity extends ActionBarActivity {

    DeleteAbleEditText accountEdit;
    private EyeEditText passwordEdit;
    View formView;
    View progressView;

    /**
     * The account as typed at the last attempt.
     */
    String userName;

    IWXAPI weixinApi;

    /**
     * Receives what is posted through UIHandler: what 2 carries the user map from
     * sendPlatformUser, and 3 and 4 are sent for a WeChat cancel and a WeChat failure.
     */
    Handler.Callback shareListener = new LoginMessageHandler(this);
    /**
     * Each callback is a listener object bound to this activity; loginCallback is the only one
     * passed to a request in this file.
     */
    ResultCallback thirdPartyCallback = new ThirdPartyLoginListener(this);
    ResultCallback userInfoCallback = new MergeUserInfoListener(this);
    ResultCallback updateProfileCallback = new SetUserInfoListener(this);
    ResultCallback loginInfoCallback = new GetUserInfoListener(this);
    private ResultCallback loginCallback = new LoginResultListener(this);

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * An empty field gets an error and nothing is sent. The account kind follows its form: phone,
     * email, else user name.
     */
    final void attemptLogin() {
        // The account is trimmed, so surrounding spaces affect neither the checks nor the request;
        // the password is taken exactly as typed.
        userName = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();

        // The account is checked first, so with both fields empty only the account field shows an
        // error and takes focus.
        if (TextUtils.isEmpty(userName)) {
            accountEdit.setError(getString(R.string.error_field_required));
            accountEdit.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError(getString(R.string.error_field_required));
            passwordEdit.requestFocus();
            return;
        }
        // When the network check fails, nothing is sent and the form stays as it is.
        if (!NetworkUtil.checkNetworkWithToast(this)) {
            return;
        }

        // The phone test runs before the email test, so a string both validators accept is sent as
        // a phone; anything neither accepts is sent as a user name.
        String account = "username";
        if (PhoneNumberValidator.getInstance().isValid(userName)) {
            account = "phone";
        } else if (EmailValidator.getInstance().isValid(userName)) {
            account = "email";
        }
        // Nothing in this method hides the progress view again.
        showProgress(true, progressView);
        // The password goes out only as its Md5Util.md5 digest, and userName is also passed as the
        // call's last argument.
        UserApi.getInstance().loginByAccount(account, userName, Md5Util.md5(password), loginCallback, userName);
    }

    /**
     * Fades the form out and the given progress view in, or back.
     */
    final void showProgress(boolean show, View progressView) {
        // Both fades last the platform's short animation time.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility changes at once, and the alpha animation with its listener runs afterwards.
        formView.setVisibility(show ? View.GONE : View.VISIBLE);
        formView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1)
                .setListener(new FadeAnimatorListener(this, !show));

        // progressView is a parameter rather than always the field, so a caller can fade in a
        // different progress view.
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0)
                .setListener(new LoginFadeListener(this, progressView, !show));
    }

    /**
     * The platform reports to SharePlatformListener.
     */
    final void authorizePlatform(Platform platform) {
        // The listener is attached before showUser, so the platform's reply has somewhere to go.
        platform.setPlatformActionListener(new SharePlatformListener(this));
        platform.showUser(null);
    }

    /**
     * Runs on the platform's thread; the sign-in goes on in shareListener.
     */
    final void handlePlatformUser(Platform platform, HashMap<String, Object> res) {
        // The PlatformDb user id and user name become the "_id" and "token" entries of the posted
        // map.
        PlatformDb platformDb = platform.getDb();
        UserInfo userInfo = ThirdPartyUserMapper.buildUserInfo(platformDb, res);
        sendPlatformUser(userInfo.getPlatform(), platformDb.getUserId(), platformDb.getUserName(), userInfo);
    }

    /**
     * Packs the platform user into a map and posts it as message 2, which hands it to
     * shareListener through UIHandler instead of calling it directly.
     */
    private void sendPlatformUser(String platform, String id, String nickName, UserInfo userInfo) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("platform", platform);
        user.put("_id", id);
        // The "token" entry holds the nick name passed in, and the mapped UserInfo travels along
        // under "fakeuserinfo".
        user.put("token", nickName);
        user.put("fakeuserinfo", userInfo);

        Message msg = new Message();
        msg.what = 2;
        msg.obj = user;
        UIHandler.sendMessage(msg, shareListener);
    }

    /**
     * The WeChat user that WXEntryActivity fetched.
     */
    public void onEvent(UserInfoHolder holder) {
        // The WeChat path shows progress as soon as the user arrives; its id is the WeChat open
        // id, and the nick name comes from the mapped UserInfo.
        showProgress(true, progressView);
        UserInfo userInfo = ThirdPartyUserMapper.buildUserInfo(holder.userInfo);
        sendPlatformUser(userInfo.getPlatform(), holder.userInfo.getOpenId(), userInfo.getName(), userInfo);
    }

    /**
     * Registration or phone verification, opened from here, signed a user in.
     */
    public void onEvent(ClassTagHolder event) {
        finish();
    }

    public void onEvent(WXAuthCanceledEvent event) {
        // A cancel is forwarded as empty message 3, so shareListener handles it with the other
        // platform outcomes.
        UIHandler.sendEmptyMessage(3, shareListener);
    }

    public void onEvent(WXLoginFailedEvent event) {
        // A failure is forwarded the same way, as empty message 4.
        UIHandler.sendEmptyMessage(4, shareListener);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check, so the theme must provide an action
        // bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupActionBar();
        // ShareSDK is set up before the platform buttons get their click listeners below.
        ShareSDK.initSDK(this);
        weixinApi = WXAPIFactory.createWXAPI(this, WeChatAuth.APP_ID, false);

        formView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);
        accountEdit = (DeleteAbleEditText) findViewById(R.id.account);
        passwordEdit = (EyeEditText) findViewById(R.id.password);

        // The last account signed in with, kept across logout.
        String lastUserName = AccountStorage.getInstance().getLastUserName(this);
        // Null means no account was remembered, and the field then keeps its layout default.
        if (lastUserName != null) {
            accountEdit.setText(lastUserName);
        }
        passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));

        findViewById(R.id.sign_in_button).setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.register).setOnClickListener(new OpenRegisterClickListener(this));
        findViewById(R.id.forget_password).setOnClickListener(new ResetPasswordClickListener(this));
        findViewById(R.id.login_qq).setOnClickListener(new QZoneLoginClickListener(this));
        findViewById(R.id.login_weibo).setOnClickListener(new SinaWeiboLoginClickListener(this));
        findViewById(R.id.login_wechat).setOnClickListener(new WeChatLoginClickListener(this));

        // Registration comes last, after the views exist, because the onEvent handlers use
        // formView and progressView through showProgress.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
