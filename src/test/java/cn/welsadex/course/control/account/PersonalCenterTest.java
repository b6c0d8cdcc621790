/*
 * Signs in a newly registered user, hosts PersonalCenterFragment and checks that it shows the
 * user's name and the red-envelope balance the server returns, then signs out through the confirm
 * dialog. Signing out must clear the login state, start LoginActivity and remove the stored user.
 */
package cn.welsadex.course.control.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.welsadex.course.FragmentHost;
import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.domain.entity.account.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** The personal page of a signed-in user, from the server, and signing out from it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /**
     * Starts the server before each test rather than once per class.
     */
    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @Test
    public void showsTheUsersNameAndRedEnvelopesAndSignsOut() throws Exception {
        // a new user gets a 5.00 red envelope at registration
        UserInfo user = StandInUsers.signIn(StandInUsers.register("Pat"));
        FragmentHost host = FragmentHost.show(new PersonalCenterFragment());
        assertEquals(user.getName(), ((TextView) host.findViewById(R.id.nick_name)).getText().toString());
        TextView coins = (TextView) host.findViewById(R.id.coin);
        // Waits for the balance to load; startsWith accepts both 5.0 and 5.00.
        TestEnvironment.idleUntil(() -> coins.getText().toString().startsWith("5.0"));

        host.findViewById(R.id.logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the sign-out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnvironment.idleUntil(() -> !AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The stored user is gone as well, so the next start does not sign anyone in.
        assertTrue(AccountStorage.getInstance().loadUser(host) == null);
    }
}
