/*
 * Drives the course review screen under Robolectric against the local test server. Each test
 * registers and signs in a fresh user, enrols it in a course, and opens the screen with the course
 * passed as the "COURSE_ID" extra. It then waits for the review area to load before touching it. A
 * post goes through the dialog the review button opens, and the result is checked by the toast,
 * the button's visibility and the list's first row, then against the comments the server stored.
 * tearDown signs the user out so the next test starts with no account.
 */
package cn.welsadex.course.control.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.review.ProgressDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The reviews screen the study page's menu opens: the review button and posting a review. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Before
    public void setUp() {
        // Both set-up calls run before every test, and the server has to be up before any user is
        // registered through it.
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anEnrolledLearnerPostsOneReviewAndTheButtonGoes() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("dora"));
        StandInUsers.enrol(user, "c-draw");
        EvaluateActivity screen = open("c-draw");
        View button = screen.findViewById(R.id.button_evaluate);
        // The review area shows only once the screen's data has arrived, so the button's
        // visibility is read after this wait and not straight after setup.
        TestEnvironment.idleUntil(() -> screen.findViewById(R.id.container_evaluate).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // an empty review is not sent
        dialog.findViewById(R.id.button_submit).performClick();
        // The empty submit is rejected on the spot: the warning toast is checked without idling,
        // and the dialog stays open for a second try.
        assertEquals(screen.getString(R.string.warning_empty_content), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("Clear steps for shading");
        dialog.findViewById(R.id.button_submit).performClick();
        // Submitting the rating and text goes to the server, and the dialog closes only when that
        // completes, so every assert below waits on this.
        TestEnvironment.idleUntil(() -> !dialog.isShowing());
        assertEquals(screen.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // One review per user: after a post the button is hidden as GONE rather than INVISIBLE.
        assertEquals(View.GONE, button.getVisibility());
        // the review list below shows it
        Adapter rows = ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter();
        assertEquals("Clear steps for shading", ((ProgressDetail) rows.getItem(0)).getSummary());

        // Reads this user's comments straight from the server, first page 0 to 20; the response
        // doubles as the assertion message so a failure prints it.
        String stored = StandInUsers.call("GET", ApiUrls.getCourseUrl() + "/c-draw/comment?start=0&end=20&userId=" + user.getId(), null);
        assertTrue(stored, stored.contains("\"content\":\"Clear steps for shading\""));
        assertTrue(stored, stored.contains("\"commented\":true"));
    }

    @Test
    public void aReviewPostedAfterTheScreenIsRecreatedShowsAtTheTop() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("emil"));
        StandInUsers.enrol(user, "c-draw");
        Course course = new Course();
        course.setTitle("c-draw");
        // Uses the same intent as open(), but keeps the controller so the activity can be
        // recreated.
        ActivityController<EvaluateActivity> controller = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("COURSE_ID", course)).setup();
        // e.g. the device is rotated: the pager's page comes back from the saved state
        EvaluateActivity screen = controller.recreate().get();
        // Waits on the new instance, because the old instance's views are gone after recreate.
        TestEnvironment.idleUntil(() -> screen.findViewById(R.id.container_evaluate).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.button_evaluate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("Still here after turning the phone");
        dialog.findViewById(R.id.button_submit).performClick();
        TestEnvironment.idleUntil(() -> !dialog.isShowing());
        Adapter rows = ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter();
        // The review lands at the top of the recreated screen's list, so the post reached the
        // restored page and not a stale one.
        assertEquals("Still here after turning the phone", ((ProgressDetail) rows.getItem(0)).getSummary());
    }

    /**
     * The Course's title carries the course id, the same id the server's comment path uses; the
     * activity receives the whole Course through the extra.
     */
    private static EvaluateActivity open(String courseId) {
        Course course = new Course();
        course.setTitle(courseId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("COURSE_ID", course);
        return Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
    }
}
