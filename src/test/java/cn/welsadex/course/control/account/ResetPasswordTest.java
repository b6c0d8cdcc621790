/*
 * Walks the forgotten-password flow from the sign-in screen's forget_password link. openReset
 * types an account on ResetPasswordActivity and presses next. An email account finishes that
 * screen and opens a hint page naming the address, a phone number opens
 * ResetPasswordByPhoneActivity, and an unknown account of either kind is answered with a toast.
 * The phone test then shows on the server that the new password signs in and the old one does not.
 */
package cn.welsadex.course.control.account;

import static cn.welsadex.course.TestEnvironment.idleMainUntil;
import static cn.welsadex.course.control.account.AccountTests.nextStarted;
import static cn.welsadex.course.control.account.AccountTests.typeAndSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.password.resetpassword.ResetPasswordActivity;
import cn.welsadex.course.control.account.password.resetpassword.ResetPasswordByPhoneActivity;
import cn.welsadex.course.control.account.password.resetpassword.ResetPasswordBymailHintActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * A forgotten password, reset by email (the hint page) or by the captcha sent to the phone;
 * the new password then signs in and the old one no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        TestEnvironment.loadFrameworkDrawables();
    }

    /**
     * Returns without waiting, since each kind of account ends in a different screen or toast.
     */
    private static ResetPasswordActivity openReset(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        Intent open = nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), open.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, open).setup().get();
        ((EditText) reset.findViewById(R.id.input_view)).setText(account);
        reset.findViewById(R.id.reset_next).performClick();
        return reset;
    }

    @Test
    public void resetByEmailShowsTheHintPage() throws Exception {
        ResetPasswordActivity unknown = openReset("nobody@example.com");
        // An unknown email address is answered with the account_not_exits toast.
        TestEnvironment.idleUntil(() -> unknown.getString(R.string.account_not_exits).equals(ShadowToast.getTextOfLatestToast()));
        ResetPasswordActivity reset = openReset("erin@example.com");
        // A known email address finishes the reset screen, and the next started intent is the hint
        // page.
        idleMainUntil(() -> reset.isFinishing(), 10000);
        Intent hint = nextStarted();
        assertEquals(ResetPasswordBymailHintActivity.class.getName(), hint.getComponent().getClassName());

        ResetPasswordBymailHintActivity page = Robolectric.buildActivity(ResetPasswordBymailHintActivity.class, hint)
                .setup().get();
        String text = ((TextView) page.findViewById(R.id.hint_text)).getText().toString();
        // Passing the text as the message makes a failure print what the hint page showed.
        assertTrue(text, text.contains("erin@example.com"));
    }

    @Test
    public void resetByPhoneCaptchaChangesThePassword() throws Exception {
        ResetPasswordActivity unknown = openReset("13800000099");
        // An unknown phone number is answered with the cant_recognize_phone toast.
        TestEnvironment.idleUntil(() -> unknown.getString(R.string.cant_recognize_phone).equals(ShadowToast.getTextOfLatestToast()));
        ResetPasswordActivity reset = openReset("13800000005");
        // A known phone number starts the captcha screen, so the wait is on a started activity.
        idleMainUntil(() -> shadowOf(reset).peekNextStartedActivity() != null, 10000);
        Intent second = nextStarted();
        assertEquals(ResetPasswordByPhoneActivity.class.getName(), second.getComponent().getClassName());

        ResetPasswordByPhoneActivity byPhone = Robolectric.buildActivity(ResetPasswordByPhoneActivity.class, second)
                .setup().get();
        ((EditText) byPhone.findViewById(R.id.code_input)).setText("135790");
        ((EditText) byPhone.findViewById(R.id.new_password_input).findViewById(R.id.edit_text)).setText("erin5678");
        ((EditText) byPhone.findViewById(R.id.confirm_password_input).findViewById(R.id.edit_text)).setText("erin5678");
        // The submit button is enabled once the code and both password fields are filled.
        assertTrue(byPhone.findViewById(R.id.reset_submit).isEnabled());
        byPhone.findViewById(R.id.reset_submit).performClick();
        // The first code is refused with the wrong_code toast and the screen stays open.
        TestEnvironment.idleUntil(() -> byPhone.getString(R.string.wrong_code).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) byPhone.findViewById(R.id.code_input)).setText("246810");
        byPhone.findViewById(R.id.reset_submit).performClick();
        // The second code changes the password, finishes the screen and starts LoginActivity.
        idleMainUntil(() -> byPhone.isFinishing(), 10000);
        // back to the sign-in screen
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginActivity old = typeAndSignIn("erin@example.com", "erin1234");
        EditText oldInput = (EditText) old.findViewById(R.id.edit_text);
        // The old password now fails: the error lands on the account field, as for any wrong
        // password, and the user stays signed out.
        idleMainUntil(() -> oldInput.getError() != null, 10000);
        assertFalse(AccountManager.getInstance().isLoggedIn());

        LoginActivity fresh = typeAndSignIn("erin@example.com", "erin5678");
        idleMainUntil(() -> fresh.isFinishing(), 10000);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The new password signs in the same account, u-erin.
        assertEquals("u-erin", AccountManager.getInstance().getUserId());
    }
}
