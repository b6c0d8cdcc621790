/*
 * Robolectric tests that sign in a newly registered user, set up their account on the StubServer
 * through direct API calls, open the balance screen and drive the recharge screen it starts.
 * Amounts passed to the server helpers are in hundredths, so 2000 shows as "20.0". The payment
 * result of each SDK is set through a static test hook, which tearDown clears along with the
 * signed-in user, so each test starts signed out with both hooks unset.
 */
package cn.welsadex.course.control.account.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.domain.entity.account.UserInfo;

import com.alipay.sdk.app.PayTask;
import com.unionpay.upomp.lthj.util.PluginHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The balance screen as the personal page opens it, and recharging from it, against the stand-in
 * backend; each test with a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        TestEnvironment.useWifi();
    }

    @After
    public void tearDown() {
        // Both hooks are static, so a success status set in one test would make the next test's
        // first payment succeed unless it is cleared here.
        PayTask.setTestResultStatus(null);
        PluginHelper.setTestRespCode(null);
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theRecordsListAndARechargeThatCountsOnlyOnceAlipayHasPaid() throws Exception {
        // A top-up of 2000 minus a 1500 course paid from the balance leaves 500, which the screen
        // shows as "5.0".
        UserInfo user = StandInUsers.signIn(StandInUsers.register("wes"));
        StandInUsers.topUp(user, 2000);
        buyAtServer(user, "c-photo", 1500);
        BalanceActivity balance = openBalance();
        assertEquals("5.0", text(balance.findViewById(R.id.balance_text)));
        ListView records = (ListView) balance.findViewById(R.id.records_list);
        // newest first: the course payment, then the recharge
        assertEquals(2, balance.adapter.getCount());
        assertEquals("Payment -15.0", row(balance, records, 0));
        assertEquals("Recharge +20.0", row(balance, records, 1));

        // recharge 19.99 with Alipay; the stand-in does not pay
        balance.findViewById(R.id.balance_recharge_btn).performClick();
        // The recharge button only starts ReChargeActivity, so the test builds that activity
        // itself from the captured intent and it gets the same extras.
        Intent open = shadowOf(balance).getNextStartedActivity();
        assertEquals(ReChargeActivity.class.getName(), open.getComponent().getClassName());
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class, open).setup().get();
        ((TextView) recharge.findViewById(R.id.et_recharge_amount)).setText("19.99");
        assertTrue(((RadioButton) recharge.findViewById(R.id.rb_choose_alipay)).isChecked());
        recharge.findViewById(R.id.balance_recharge_btn).performClick();
        // The failure toast carries the SDK's result code, here 6001 from the unpaid attempt.
        String unpaid = String.format(recharge.getString(R.string.pay_error), 6001);
        // The payment result arrives asynchronously, so the looper is idled until the toast
        // appears instead of asserting at once.
        TestEnvironment.idleUntil(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        // Still 500, because an unpaid recharge must not credit the account, and the records list
        // keeps its two rows.
        assertEquals(500, StandInUsers.accountBalance(user));
        assertEquals(2, balance.adapter.getCount());

        // paid: the server's ack counts it, the balance screen shows the new record and balance
        PayTask.setTestResultStatus("9000");
        // Same screen and same field, so the retry reuses the 19.99 typed earlier.
        recharge.findViewById(R.id.balance_recharge_btn).performClick();
        TestEnvironment.idleUntil(() -> recharge.getString(R.string.pay_ok).equals(ShadowToast.getTextOfLatestToast()));
        // Once the server acknowledges the payment, 500 + 1999 gives 2499 hundredths.
        assertEquals(2499, StandInUsers.accountBalance(user));
        // The balance screen that is already open refreshes without being reopened, so this waits
        // for the new total "24.99".
        TestEnvironment.idleUntil(() -> "24.99".equals(text(balance.findViewById(R.id.balance_text))));
        assertEquals(3, balance.adapter.getCount());
        assertEquals("Recharge +19.99", row(balance, records, 0));
    }

    @Test
    public void aRechargeThroughUnionPayAndAnAmountOutOfRange() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("xia"));
        // Opened directly, without the balance screen, because only the recharge itself is checked
        // here.
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        ((TextView) recharge.findViewById(R.id.et_recharge_amount)).setText("0");
        // Zero is rejected with a toast before any payment SDK is called.
        recharge.findViewById(R.id.balance_recharge_btn).performClick();
        assertEquals(recharge.getString(R.string.alert_recharge_meet), ShadowToast.getTextOfLatestToast());

        // the amount keeps at most two decimals as it is typed
        ((TextView) recharge.findViewById(R.id.et_recharge_amount)).setText("3.456");
        // The field trims while the text is entered: "3.456" becomes "3.45", cut off rather than
        // rounded.
        assertEquals("3.45", text(recharge.findViewById(R.id.et_recharge_amount)));
        ((RadioButton) recharge.findViewById(R.id.rb_choose_unionpay)).setChecked(true);
        recharge.findViewById(R.id.balance_recharge_btn).performClick();
        // With no response code set, the UnionPay attempt fails and the toast shows code 1.
        String unpaid = String.format(recharge.getString(R.string.pay_error), 1);
        TestEnvironment.idleUntil(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        // A new user starts at 0, and the failed attempt adds nothing.
        assertEquals(0, StandInUsers.accountBalance(user));

        PluginHelper.setTestRespCode("0000");
        recharge.findViewById(R.id.balance_recharge_btn).performClick();
        TestEnvironment.idleUntil(() -> recharge.getString(R.string.pay_ok).equals(ShadowToast.getTextOfLatestToast()));
        // Response code "0000" succeeds, and 3.45 is credited as 345 hundredths.
        assertEquals(345, StandInUsers.accountBalance(user));
        // The recharge screen stays open after a successful recharge.
        assertFalse(recharge.isFinishing());
    }

    /**
     * The balance container turns visible once the screen's data has loaded, so callers can then
     * read its text and adapter rows directly.
     */
    private static BalanceActivity openBalance() throws Exception {
        // as the personal page's balance area starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        TestEnvironment.idleUntil(() -> balance.findViewById(R.id.balance_container).getVisibility() == View.VISIBLE);
        return balance;
    }

    private static String row(BalanceActivity balance, ListView list, int position) {
        // Builds the row straight from the adapter with no recycled view, so it works even though
        // the ListView is never laid out, then joins title and amount with one space.
        View row = balance.adapter.getView(position, null, list);
        return text(row.findViewById(R.id.title_text_view)) + " " + text(row.findViewById(R.id.amount_text_view));
    }

    static void buyAtServer(UserInfo user, String courseId, int balance) throws Exception {
        // Places a course order paid partly from the balance (balanceAmount in hundredths), then
        // completes it through the transfer endpoint with the orderId from the first reply.
        String order = StandInUsers.call("POST", "https://course.api.example/api/order", "oType=course&tType=0&userId="
                + user.getId() + "&token=" + user.getToken() + "&courseId=" + courseId + "&balanceAmount=" + balance);
        StandInUsers.call("POST", "https://amount.api.example/api/order/transfer", "channelId=1000000&orderId="
                + new JSONObject(order).getString("orderId"));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
