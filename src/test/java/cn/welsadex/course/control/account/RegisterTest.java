/*
 * Covers registration and phone verification through the screens users see. register opens
 * RegisterActivity from the sign-in screen's register link, and signInAgain signs out and back in
 * to show the new account's password works on the server. An email account is signed in as soon as
 * registration returns, while a phone number first leads to VerifyPhoneActivity, where one code is
 * answered with the expiry message and another completes it. The last test signs in an account
 * whose phone is unverified, which also passes through verification before the user counts as
 * signed in.
 */
package cn.welsadex.course.control.account;

import static cn.welsadex.course.TestEnvironment.idleMainUntil;
import static cn.welsadex.course.control.account.AccountTests.nextStarted;
import static cn.welsadex.course.control.account.AccountTests.typeAndSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.phone.VerifyPhoneActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * Registering by email, or by phone with the captcha the server sends, and verifying the phone
 * of an account that signs in before its phone is verified. Each new user can then sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Runs once per class, before any test talks to the server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        TestEnvironment.loadFrameworkDrawables();
    }

    /**
     * Returns without waiting, since an email registration and a phone registration end in
     * different ways and each caller waits for its own.
     */
    private static RegisterActivity register(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // nextStarted takes the intent the register link started, and RegisterActivity is built
        // from it so it receives that intent's extras.
        login.findViewById(R.id.register).performClick();
        Intent open = nextStarted();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_text_eye)).setText(password);
        activity.findViewById(R.id.register_button).performClick();
        return activity;
    }

    private static void signInAgain(String account, String password) throws Exception {
        // This LoginActivity is built but not set up; it only serves as the Context for logout.
        AccountManager.getInstance().logout(Robolectric.buildActivity(LoginActivity.class).get());
        LoginActivity login = typeAndSignIn(account, password);
        idleMainUntil(() -> login.isFinishing(), 10000);
        // Checks only the login state; callers compare the user id with the one registration gave.
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void emailRegistrationSignsTheNewUserIn() throws Exception {
        RegisterActivity activity = register("newcomer@example.com", "secret12");
        // An email registration finishes the screen with the user already signed in.
        idleMainUntil(() -> activity.isFinishing(), 10000);

        assertTrue(AccountManager.getInstance().isLoggedIn());
        String id = AccountManager.getInstance().getUserId();
        // the profile refresh brings the name the server gave the new account
        TestEnvironment.idleUntil(() -> "newcomer".equals(AccountManager.getInstance().getUser().getName()));
        assertEquals("newcomer", AccountManager.getInstance().getUser().getName());

        signInAgain("newcomer@example.com", "secret12");
        assertEquals(id, AccountManager.getInstance().getUserId());

        // the same address again is refused with the code's message
        RegisterActivity again = register("newcomer@example.com", "secret12");
        // The null check covers the rounds before any toast exists. Registering the same address a
        // second time shows account_exist_email and leaves the screen open.
        idleMainUntil(() -> ShadowToast.getLatestToast() != null
                && again.getString(R.string.account_exist_email).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(again.isFinishing());
    }

    @Test
    public void phoneRegistrationNeedsTheCaptchaTheServerSent() throws Exception {
        RegisterActivity activity = register("13900000011", "secret34");
        // A phone number does not finish the registration screen; it starts VerifyPhoneActivity,
        // so the wait is on a started activity instead.
        idleMainUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent verify = nextStarted();
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());

        VerifyPhoneActivity verifyPhone = Robolectric.buildActivity(VerifyPhoneActivity.class, verify).setup().get();
        ((EditText) verifyPhone.findViewById(R.id.code_input)).setText("135790");
        verifyPhone.findViewById(R.id.action_next).performClick();
        // The first code gets msg_verify_code_expire and the user stays signed out.
        TestEnvironment.idleUntil(() -> verifyPhone.getString(R.string.msg_verify_code_expire).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());

        ((EditText) verifyPhone.findViewById(R.id.code_input)).setText("246810");
        verifyPhone.findViewById(R.id.action_next).performClick();
        idleMainUntil(() -> verifyPhone.isFinishing(), 10000);
        // The second code signs the user in and closes the registration screen along with
        // VerifyPhoneActivity.
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // the registration screen closes with it
        assertTrue(activity.isFinishing());
        String id = AccountManager.getInstance().getUserId();

        // Signing in again with the phone number and password must reach the same user id.
        signInAgain("13900000011", "secret34");
        assertEquals(id, AccountManager.getInstance().getUserId());
    }

    @Test
    public void unverifiedPhoneIsVerifiedOnSignIn() throws Exception {
        // An account whose phone is unverified is not signed in directly: the click starts
        // VerifyPhoneActivity and the user stays signed out.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text)).setText("13800000006");
        ((EditText) login.findViewById(R.id.edit_text_eye)).setText("frank123");
        login.findViewById(R.id.sign_in_button).performClick();
        idleMainUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        Intent verify = nextStarted();
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // no code was sent yet: the user asks for one when the countdown allows it
        VerifyPhoneActivity verifyPhone = Robolectric.buildActivity(VerifyPhoneActivity.class, verify).setup().get();
        // idleFor moves the main looper's clock ahead by 61 seconds and runs the tasks due in that
        // span without real waiting; after it the countdown text must be enabled for the resend
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(verifyPhone.findViewById(R.id.countdown_text).isEnabled());
        verifyPhone.findViewById(R.id.countdown_text).performClick();
        // The resend request succeeds with the send_code_ok toast before any code is typed.
        idleMainUntil(() -> verifyPhone.getString(R.string.send_code_ok).equals(ShadowToast.getTextOfLatestToast()), 10000);

        ((EditText) verifyPhone.findViewById(R.id.code_input)).setText("135790");
        verifyPhone.findViewById(R.id.action_next).performClick();
        TestEnvironment.idleUntil(() -> verifyPhone.getString(R.string.msg_verify_code_expire).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verifyPhone.findViewById(R.id.code_input)).setText("246810");
        verifyPhone.findViewById(R.id.action_next).performClick();
        idleMainUntil(() -> verifyPhone.isFinishing(), 10000);
        // After the second code the user is u-frank, the sign-in screen has finished and the user
        // is saved in AccountStorage.
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("u-frank", AccountManager.getInstance().getUserId());
        assertTrue(login.isFinishing());
        assertNotNull(AccountStorage.getInstance().loadUser(login));
    }
}
