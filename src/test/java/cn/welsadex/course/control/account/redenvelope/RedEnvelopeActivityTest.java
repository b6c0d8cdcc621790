/*
 * Robolectric tests of the red envelope screen. One test registers through the registration screen
 * while the home screen is alive to show the offer. The other makes the StubServer fail one
 * request and checks the retry path. The screen loads its balance and its list separately, so each
 * wait checks both that contentLayout is visible and the balanceLoaded flag.
 */
package cn.welsadex.course.control.account.redenvelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.RegisterActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Red envelopes against the stand-in backend: the one granted at registration, offered by the
 * home screen's dialog, and the red-envelope screen's total and list.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeActivityTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        TestEnvironment.useWifi();
    }

    @After
    public void tearDown() {
        // Registration signs the new user in, so logging out keeps the next test from starting
        // signed in.
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theEnvelopeGrantedAtRegistrationIsOfferedAndListed() throws Exception {
        // The home screen is built first so it exists to show the offer dialog when registration
        // completes.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.edit_text)).setText("yan-" + System.nanoTime() + "@example.com");
        ((EditText) register.findViewById(R.id.edit_text_eye)).setText("secret12");
        register.findViewById(R.id.register_button).performClick();
        // The registration reply and the envelope lookup are asynchronous, so this waits until an
        // AlertDialog is actually showing.
        TestEnvironment.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // the home screen offers the 5.00 envelope; taking it opens the red-envelope screen
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(String.format(home.getString(R.string.coupon_new), "5.00"), shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click posts its work to the main looper, and idling runs it so that the
        // started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RedEnvelopeActivity.class.getName(), open.getComponent().getClassName());

        RedEnvelopeActivity envelopes = Robolectric.buildActivity(RedEnvelopeActivity.class, open).setup().get();
        // A visible content layout alone is not enough, since the balance may still be loading.
        TestEnvironment.idleUntil(() -> envelopes.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE
                && envelopes.balanceLoaded);
        assertEquals("5.0", text(envelopes.findViewById(R.id.redEnvelopeBalanceText)));
        ListView list = (ListView) envelopes.findViewById(R.id.list);
        assertEquals(1, envelopes.adapter.getCount());
        View row = envelopes.adapter.getView(0, null, list);
        assertEquals("5.0", text(row.findViewById(R.id.red_list_amount_view)));
        // Only the prefix is checked, because the date depends on when the envelope was granted.
        assertTrue(text(row.findViewById(R.id.red_list_date_view)).startsWith("Valid until "));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapLoadsAgain() throws Exception {
        // only the list fails: had the balance failed and the list come after the outage ended,
        // the retry would load the balance alone, and only the list's answer shows the content
        UserInfo user = StandInUsers.signIn(StandInUsers.register("zed"));
        // The OUTAGE property names a path the server fails while the property is set; here it is
        // the list path alone.
        System.setProperty(StubServer.OUTAGE, "/api/user/" + user.getId() + "/redEnvelopeList");
        RedEnvelopeActivity envelopes;
        try {
            envelopes = Robolectric.buildActivity(RedEnvelopeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class)).setup().get();
            TestEnvironment.idleUntil(() -> envelopes.findViewById(R.id.errorHolder).getVisibility() == View.VISIBLE);
        } finally {
            // Cleared in finally so the outage cannot carry into later tests if the wait fails.
            System.clearProperty(StubServer.OUTAGE);
        }
        // Tapping the error holder loads again; the server now answers both requests, which gives
        // the 5.0 balance and one envelope.
        envelopes.findViewById(R.id.errorHolder).performClick();
        TestEnvironment.idleUntil(() -> envelopes.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE
                && envelopes.balanceLoaded);
        assertEquals("5.0", text(envelopes.findViewById(R.id.redEnvelopeBalanceText)));
        assertEquals(1, envelopes.adapter.getCount());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
