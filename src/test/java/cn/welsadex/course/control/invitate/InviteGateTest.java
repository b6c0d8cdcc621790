/*
 * Checks the invitation gate against the test server's codes. A valid code marks the app invited
 * and opens the main screen. An empty or unknown code only raises the error toast, turns nothing
 * on and leaves the gate open.
 */
package cn.welsadex.course.control.invitate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The invitation gate against the stand-in's invitation codes. */
@RunWith(RobolectricTestRunner.class)
public class InviteGateTest {

    private Application app;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aValidCodePassesTheGateToTheMainScreen() throws Exception {
        InviteActivity gate = Robolectric.buildActivity(InviteActivity.class).setup().get();
        gate.inviteCodeInput.setText("WELCOME2015");
        gate.submitButton.performClick();
        // The code is checked against the server, so the test idles until the gate finishes.
        TestEnvironment.idleUntil(gate::isFinishing);

        // isInvited reads the flag that the successful check stored.
        assertTrue(AppState.getInstance().isInvited(app));
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongOrEmptyCodeShowsThatTheCodeDoesNotExist() throws Exception {
        InviteActivity gate = Robolectric.buildActivity(InviteActivity.class).setup().get();
        String error = app.getString(R.string.invite_code_dos_not_exist);

        // nothing typed yet
        gate.submitButton.performClick();
        // An empty code is still sent to the check and fails like an unknown one.
        TestEnvironment.idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the toast record makes the next wait need a fresh toast; otherwise the first
        // one would satisfy it at once.
        ShadowToast.reset();
        gate.inviteCodeInput.setText("NOSUCHCODE");
        gate.submitButton.performClick();
        TestEnvironment.idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // clearing the code turns the button off
        gate.inviteCodeInput.setText("");
        assertFalse(gate.submitButton.isEnabled());
        assertFalse(gate.isFinishing());
        // After two failed tries nothing was stored: the gate is still open and the app is not
        // invited.
        assertFalse(AppState.getInstance().isInvited(app));
    }
}
