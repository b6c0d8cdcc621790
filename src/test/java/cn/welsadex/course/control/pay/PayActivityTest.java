package cn.welsadex.course.control.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;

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
 * Buying a course on the pay screen as the course page opens it, against the stand-in backend.
 * Each test buys with a user of its own; "c-photo" costs 15.00 yuan, a new user holds a 5.00
 * red envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        TestEnvironment.useWifi();
    }

    @After
    public void tearDown() {
        // Tests that set no code expect the unpaid answers 6001 (Alipay) and 1 (UnionPay), so a
        // code set by one test must not carry into the next.
        PayTask.setTestResultStatus(null);
        PluginHelper.setTestRespCode(null);
        // Logging out leaves no current user behind, so the next test's signIn is the only account
        // the screens see.
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void balanceAndRedEnvelopeCoverThePriceAndTheCourseIsBought() throws Exception {
        // A new name gives a new server account: no balance, no owned courses and a 500 red
        // envelope, so the amounts below do not depend on test order.
        UserInfo user = StandInUsers.signIn(StandInUsers.register("pat"));
        // Amounts are in hundredths of a yuan: 1200 is shown as 12.0 yuan.
        StandInUsers.topUp(user, 1200);
        PayActivity pay = openPayScreen("c-photo");

        // the red envelope (5.00) and then the balance (12.00) are ticked: the balance pays the
        // 10.00 the envelope leaves, nothing is left for Alipay or UnionPay
        assertEquals("5.0 yuan", text(pay, R.id.txtRemainMoney));
        // In these assertions the balance is read from txtCoupon and checkCoupon, and the red
        // envelope from txtRemainMoney and cb_balance.
        assertEquals("12.0 yuan", text(pay, R.id.txtCoupon));
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_balance)).isChecked());
        assertTrue(((CheckBox) pay.findViewById(R.id.checkCoupon)).isChecked());
        // 15.00 minus the 5.00 envelope minus 10.00 of the 12.00 balance leaves 0.0 to pay.
        assertEquals("0.0 yuan", text(pay, R.id.tv_pay_total));

        pay.findViewById(R.id.btn_submit_order_1).performClick();
        // On success the screen starts the study page and finishes, so waiting for isFinishing
        // waits for the whole server round trip.
        TestEnvironment.idleUntil(pay::isFinishing);
        // Reads the Intent the pay screen started, so the course handed to the study page can be
        // checked.
        Intent study = shadowOf(pay).getNextStartedActivity();
        assertEquals(CourseStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("c-photo", ((Course) study.getParcelableExtra("course")).getTitle());
        assertEquals(pay.getString(R.string.pay_success_goto_study), ShadowToast.getTextOfLatestToast());

        // the server has the course as the user's and took 10.00 from the balance, 5.00 from the envelope
        assertTrue(ownsCourse(user, "c-photo"));
        // 1200 minus the 1000 the envelope left to pay gives 200.
        assertEquals(200, StandInUsers.accountBalance(user));
        // 500 minus 500 gives 0.
        assertEquals(0, redEnvelopeTotal(user));
    }

    @Test
    public void aBalanceSpentMeanwhileIsRefusedByTheServerAndTheCourseStaysUnbought() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("quin"));
        // 2400 is 24.00 yuan, which is at least the 15.00 price.
        StandInUsers.topUp(user, 2400);
        PayActivity pay = openPayScreen("c-photo");
        // the balance alone covers the price, so the red envelope is left out
        assertTrue(((CheckBox) pay.findViewById(R.id.checkCoupon)).isChecked());
        // With the balance alone paying, the envelope box stays unticked.
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_balance)).isChecked());

        // meanwhile the balance goes on another course at the server
        buyWithBalanceAtServer(user, "c-jp", 2400, 500);
        // Submits with the stale balance the screen loaded before the other purchase.
        pay.findViewById(R.id.btn_submit_order_1).performClick();
        // the transfer answers ack 3: status 300003 is shown and the screen stays
        String refused = String.format(pay.getString(R.string.pay_status_error), "300003");
        // The refusal arrives asynchronously, so the test waits for the toast that carries status
        // 300003 rather than asserting straight away.
        TestEnvironment.idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // The server confirms the refused transfer gave the user nothing.
        assertFalse(ownsCourse(user, "c-photo"));
    }

    @Test
    public void withSomethingLeftToPayAThirdPartyMethodIsNeeded() throws Exception {
        // No top-up, so the balance is 0.
        StandInUsers.signIn(StandInUsers.register("ruth"));
        PayActivity pay = openPayScreen("c-photo");
        // no balance: its box cannot be ticked; the red envelope leaves 10.00 to pay
        assertFalse(pay.findViewById(R.id.checkCoupon).isEnabled());
        // 15.00 minus the 5.00 envelope gives 10.00.
        assertEquals("10.0 yuan", text(pay, R.id.tv_pay_total));
        pay.findViewById(R.id.btn_submit_order_1).performClick();
        // With 10.00 left and no third-party box ticked, submitting only shows this notice; it is
        // asserted straight after the click, with no idling.
        assertEquals(pay.getString(R.string.pay_and_balance_check_notice2), ShadowToast.getTextOfLatestToast());
        // Alipay and UnionPay exclude each other
        ((CheckBox) pay.findViewById(R.id.cb_alipay)).setChecked(true);
        ((CheckBox) pay.findViewById(R.id.cb_unionpay)).setChecked(true);
        // Ticking UnionPay unticks Alipay.
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_alipay)).isChecked());
    }

    @Test
    public void alipayAnswersUnpaidAndTheCourseStaysUnbought() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("sam"));
        PayActivity pay = openPayScreen("c-photo");
        ((CheckBox) pay.findViewById(R.id.cb_alipay)).setChecked(true);
        pay.findViewById(R.id.btn_submit_order_1).performClick();
        // order and sign at the server, then the Alipay stand-in: 6001, not paid
        String unpaid = String.format(pay.getString(R.string.pay_status_error), "6001");
        TestEnvironment.idleUntil(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertFalse(ownsCourse(user, "c-photo"));
        // The envelope is still 500: an unpaid order does not spend it at the server.
        assertEquals(500, redEnvelopeTotal(user));
    }

    @Test
    public void alipayPaidMakesTheCourseTheUsersOnTheServersAck() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("tia"));
        PayTask.setTestResultStatus("9000");
        PayActivity pay = openPayScreen("c-photo");
        ((CheckBox) pay.findViewById(R.id.cb_alipay)).setChecked(true);
        pay.findViewById(R.id.btn_submit_order_1).performClick();
        TestEnvironment.idleUntil(pay::isFinishing);
        assertEquals(CourseStudyActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ownsCourse(user, "c-photo"));
        // The envelope was ticked by default and is spent once Alipay pays: 500 minus 500 is 0.
        assertEquals(0, redEnvelopeTotal(user));
    }

    @Test
    public void unionPayAnswersUnpaidAndTheCourseStaysUnbought() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("uma"));
        PayActivity pay = openPayScreen("c-photo");
        ((CheckBox) pay.findViewById(R.id.cb_unionpay)).setChecked(true);
        pay.findViewById(R.id.btn_submit_order_1).performClick();
        // order, sign, gateway, sign again, then the plugin stand-in: respCode 1, not paid
        String unpaid = String.format(pay.getString(R.string.pay_status_error), "1");
        TestEnvironment.idleUntil(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertFalse(ownsCourse(user, "c-photo"));
    }

    @Test
    public void unionPayPaidMakesTheCourseTheUsersOnTheServersAck() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("val"));
        PluginHelper.setTestRespCode("0000");
        PayActivity pay = openPayScreen("c-photo");
        ((CheckBox) pay.findViewById(R.id.cb_unionpay)).setChecked(true);
        pay.findViewById(R.id.btn_submit_order_1).performClick();
        TestEnvironment.idleUntil(pay::isFinishing);
        assertEquals(CourseStudyActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ownsCourse(user, "c-photo"));
    }

    /** The pay screen started with the Intent the course page's price bar starts. */
    static PayActivity openPayScreen(String courseId) throws Exception {
        // Starts from the course page rather than the pay screen, so PayActivity receives exactly
        // the extras the purchase bar puts in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseIntroduceActivity.class)
                .putExtra("course_id", courseId);
        CourseIntroduceActivity page = Robolectric.buildActivity(CourseIntroduceActivity.class, intent).setup().get();
        // The page loads the course from the backend; the purchase bar is clicked only once the
        // loaded page is shown.
        TestEnvironment.idleUntil(() -> page.findViewById(R.id.page_container).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.course_purchase_layout).performClick();
        Intent payIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // Builds the pay screen from the captured Intent instead of one made up by the test.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // The container becomes visible once the pay screen has loaded the user's balance and
        // envelope, which the callers then assert on.
        TestEnvironment.idleUntil(() -> pay.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** A course bought at the server with balance and red envelope, as another device would. */
    static void buyWithBalanceAtServer(UserInfo user, String courseId, int balance, int envelope) throws Exception {
        // Creates an order directly at the backend, paying the given balance and envelope amounts
        // in hundredths of a yuan; the reply is JSON carrying orderId.
        String order = StandInUsers.call("POST", "https://course.api.example/api/order", "oType=course&tType=0&userId="
                + user.getId() + "&token=" + user.getToken() + "&courseId=" + courseId + "&balanceAmount=" + balance
                + "&redEnvelopeAmount=" + envelope);
        // The transfer call for that orderId completes the purchase at the server, which is what
        // later refuses the pay screen's balance.
        StandInUsers.call("POST", "https://amount.api.example/api/order/transfer", "channelId=1000000&orderId="
                + new JSONObject(order).getString("orderId"));
    }

    /**
     * Lists the user's courses at the backend, checking only the first 50 (start=0, end=50).
     */
    static boolean ownsCourse(UserInfo user, String courseId) throws Exception {
        String mine = StandInUsers.call("GET", ApiUrls.getUserUrlHttps() + "/" + user.getId()
                + "/course?start=0&end=50&token=" + user.getToken(), null);
        // The closing quote in the match keeps "c-photo" from matching a longer id that begins
        // with it.
        return mine.contains("\"_id\":\"" + courseId + "\"");
    }

    /**
     * Returns total_balance in hundredths of a yuan: 500 for a new user, 0 once the envelope is
     * spent.
     */
    static int redEnvelopeTotal(UserInfo user) throws Exception {
        return new JSONObject(StandInUsers.call("GET", ApiUrls.getUserUrlHttps() + "/" + user.getId()
                + "/redEnvelope?token=" + user.getToken(), null)).getInt("total_balance");
    }

    static String text(PayActivity pay, int id) {
        // Any view id passed here must be a TextView, or the cast throws ClassCastException.
        return ((TextView) pay.findViewById(id)).getText().toString();
    }
}
