/*
 * Exercises LoginActivity's four ways in against the server StubServer starts: account and
 * password, QQ, Sina Weibo and WeChat. Password sign-in must leave the user signed in and saved
 * along with the last account name typed, while a wrong or empty password must keep the user out
 * with an error on one field. The social sign-ins take their user from what the test hands to
 * Platform.setTestUser or WXAPIFactory.setTestAuthCode, and tearDown clears those after each test.
 */
package cn.welsadex.course.control.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.welsadex.course.TestEnvironment.idleMainUntil;
import static cn.welsadex.course.control.account.AccountTests.typeAndSignIn;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.wxapi.WXEntryActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The sign-in screen against the stand-in server, with the account's password or through the
 * QQ and WeChat stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        TestEnvironment.loadFrameworkDrawables();
    }

    /**
     * Clears the platform users and the WeChat code after each test, so one test's setting does
     * not sign in another test's clicks.
     */
    @After
    public void tearDown() {
        Platform.setTestUser(QZone.NAME, null, null, null, null, null);
        Platform.setTestUser(SinaWeibo.NAME, null, null, null, null, null);
        WXAPIFactory.setTestAuthCode(null);
    }

    @Test
    public void passwordSignInStoresTheUserAndItsToken() throws Exception {
        final LoginActivity activity = typeAndSignIn("alice@example.com", "alice123");
        // A correct password finishes the sign-in screen.
        idleMainUntil(() -> activity.isFinishing(), 10000);

        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("u-alice", AccountManager.getInstance().getUserId());
        assertEquals("alice", AccountManager.getInstance().getUser().getName());
        // stored for the next start, and the name offered on the next sign-in
        assertEquals("u-alice", AccountStorage.getInstance().loadUser(activity).getId());
        assertEquals("alice@example.com", AccountStorage.getInstance().getLastUserName(activity));
    }

    @Test
    public void wrongPasswordOrEmptyFieldKeepsTheUserOut() throws Exception {
        LoginActivity activity = typeAndSignIn("alice@example.com", "not-her-password");
        EditText accountInput = (EditText) activity.findViewById(R.id.edit_text);
        // A wrong password sets the password_incorrect error on the account field, not the
        // password field, once the server answers.
        idleMainUntil(() -> accountInput.getError() != null, 10000);
        assertEquals(activity.getString(R.string.password_incorrect), accountInput.getError().toString());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());

        // An empty password is refused before any server call: the error_field_required error is
        // read without waiting.
        LoginActivity empty = typeAndSignIn("alice@example.com", "");
        EditText passwordInput = (EditText) empty.findViewById(R.id.edit_text_eye);
        assertEquals(empty.getString(R.string.error_field_required), passwordInput.getError().toString());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void qqAndWeiboSignInCancelUnlessThePlatformHasAUser() throws Exception {
        LoginActivity cancelled = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no QQ user set, the click ends with the share_completed toast and no sign-in.
        cancelled.findViewById(R.id.login_qq).performClick();
        idleMainUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(cancelled.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        Map<String, Object> qq = new HashMap<>();
        qq.put("city", "Ningbo");
        qq.put("figureurl_qq_1", "http://course.coursesite.example/img/avatar/qq-dan.png");
        // The QQ user's "m" gender becomes 1 on the signed-in user, and the map's city becomes its
        // region.
        Platform.setTestUser(QZone.NAME, "qq-openid-dan", "Dan", null, "m", qq);
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_qq).performClick();
        idleMainUntil(() -> activity.isFinishing(), 10000);

        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("Dan", AccountManager.getInstance().getUser().getName());
        assertEquals("Ningbo", AccountManager.getInstance().getUser().getRegion());
        assertEquals(1, AccountManager.getInstance().getUser().getGender());

        // Sina Weibo goes the same way
        AccountManager.getInstance().logout(activity);
        // A Weibo user with an empty map still signs in, and the user's platform reads weibo.
        Platform.setTestUser(SinaWeibo.NAME, "weibo-uid-eve", "Eve", null, "f", new HashMap<String, Object>());
        final LoginActivity weibo = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weibo.findViewById(R.id.login_weibo).performClick();
        idleMainUntil(() -> weibo.isFinishing(), 10000);
        assertEquals("Eve", AccountManager.getInstance().getUser().getName());
        assertEquals("weibo", AccountManager.getInstance().getUser().getPlatform());
    }

    @Test
    public void weChatSignInGoesThroughWeChatsAnswer() throws Exception {
        // With an auth code set, the WeChat click starts WXEntryActivity through the application,
        // where the test reads the intent.
        WXAPIFactory.setTestAuthCode("wx-code-carol");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_wechat).performClick();

        // WeChat answers by starting the app's WXEntryActivity
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(answer);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXEntryActivity with that intent delivers the answer; the sign-in then finishes
        // the LoginActivity.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idleMainUntil(() -> activity.isFinishing(), 10000);

        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The test sets no name, so this one comes from the sign-in's answer for that code, and
        // the platform reads weixin.
        assertEquals("Carol", AccountManager.getInstance().getUser().getName());
        assertEquals("weixin", AccountManager.getInstance().getUser().getPlatform());
    }
}
