/*
 * Robolectric tests of the course introduce page. Each test opens the page with a course id extra
 * and waits until page_container turns visible before using it. The tests cover the header, the
 * video, the price bar, the detail, catalogue and reviews fragments the page keeps as fields, the
 * buttons that start the login, payment or study screens, and the share menu. Started screens are
 * read from the shadow's started-activity queue, and content that arrives asynchronously is
 * awaited with TestEnvironment.idleUntil. Tests that need a user register and sign in a new one,
 * and tearDown signs that user out.
 */
package cn.welsadex.course.control.discover.introduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.control.my.coursepage.LectureListAdapter;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.control.pay.PayActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.ProviderEntity;
import cn.welsadex.course.domain.entity.review.ProgressDetail;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import org.robolectric.shadows.ShadowVideoView;

import stub.StubServer;

/**
 * The phone course page against the stand-in backend. Waits in src/test/pending until the page's
 * files are in the build (they need CourseStudyActivity, PayActivity and MainActivity); then it
 * moves to src/test/java.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseIntroduceActivityTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        TestEnvironment.useWifi();
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePageShowsTheCourseItsDetailsCatalogueAndIntroVideo() throws Exception {
        // c-java is free and this user is not enrolled, which the price bar reflects.
        CourseIntroduceActivity page = open("c-java").get();
        assertEquals("Java from scratch", text(page, R.id.course_title));
        // free and not enrolled: the price bar offers it at no cost
        assertEquals(page.getString(R.string.course_gift), text(page, R.id.price));
        // the course has an intro video: the video area with its start button
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_area).getVisibility());
        // The player exists because the course has an intro video.
        assertNotNull(page.videoPlayer);
        // its start button plays the intro video from the address the server gives
        page.findViewById(R.id.retry_button).performClick();
        // Starting the video hides the player's start overlay.
        assertEquals(View.GONE, page.findViewById(R.id.player_container).getVisibility());
        ShadowVideoView video = shadowOf((VideoView) page.findViewById(R.id.player_video));
        // The video address is fetched after the click, so the URI is set asynchronously.
        TestEnvironment.idleUntil(() -> video.getVideoURIString() != null);
        assertTrue(video.getVideoURIString(), video.getVideoURIString().contains("/media/v-java-intro/"));

        CourseDetailFragment detail = page.detailFragment;
        // The detail fragment loads its data after the page shows, and its detail field is null
        // until then.
        TestEnvironment.idleUntil(() -> detail.detail != null);
        View details = detail.getView();
        // "Twelve short lessons" is 20 characters long, so only the start of the expandable
        // overview text is compared.
        assertEquals("Twelve short lessons", textOf(details.findViewById(R.id.course_overview)).substring(0, 20));
        assertEquals("North Hill College", ((TextView) details.findViewById(R.id.name_text)).getText().toString());
        // The related-courses pager must hold at least one page.
        assertTrue(((ViewPager) details.findViewById(R.id.related_pager)).getAdapter().getCount() > 0);

        // the provider link opens the provider page with the provider
        details.findViewById(R.id.course_provider).performClick();
        Intent provider = shadowOf(page).getNextStartedActivity();
        assertEquals(ProviderDetailActivity.class.getName(), provider.getComponent().getClassName());
        // The provider travels as a Parcelable ProviderEntity under the key "provider".
        assertEquals("p-north", ((ProviderEntity) provider.getParcelableExtra("provider")).getId());

        // catalogue: two list headers, then 2 sections with 3 and 2 lectures
        ListView list = (ListView) page.catalogFragment.getView().findViewById(R.id.list);
        // 9 rows = 2 headers + 2 section rows + 3 + 2 lecture rows; the adapter is filled once the
        // catalogue has loaded.
        TestEnvironment.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
        // The ListView wraps the real adapter to add its headers, so it is unwrapped to reach
        // LectureListAdapter's grouped rows.
        LectureListAdapter lectures = (LectureListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View preview = lectures.getItemView(0, 0, null, list);
        // Section 0 holds a preview lecture at index 0 and a locked one at index 1.
        View locked = lectures.getItemView(0, 1, null, list);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.btn_play).getVisibility());
        // Playing a preview opens the lecture study screen even though the user is not enrolled.
        preview.findViewById(R.id.btn_play).performClick();
        assertEquals(LectureStudyActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePriceBarLeadsToSignInStudyOrPayment() throws Exception {
        CourseIntroduceActivity signedOut = open("c-jp").get();
        signedOut.findViewById(R.id.course_purchase_layout).performClick();
        // Signed out, the buy area sends the user to login first.
        assertEquals(LoginActivity.class.getName(), startedBy(signedOut));

        // a signed-in user who has not bought a priced course goes to payment
        StandInUsers.signIn(StandInUsers.register("erin"));
        CourseIntroduceActivity priced = open("c-photo").get();
        // The price is shown with the ￥ sign and two decimals.
        assertEquals("￥15.00", text(priced, R.id.price));
        // the list price shows struck through only when it is above the price
        assertEquals("￥30.00", text(priced, R.id.original_price));
        assertEquals(View.VISIBLE, priced.findViewById(R.id.original_price).getVisibility());
        assertEquals(View.INVISIBLE, signedOut.findViewById(R.id.original_price).getVisibility());
        priced.findViewById(R.id.course_purchase_layout).performClick();
        assertEquals(PayActivity.class.getName(), startedBy(priced));

        // a course the user already has leads to studying it
        UserInfo owner = StandInUsers.signIn(StandInUsers.register("fred"));
        // The enrolment is stored at the server before the page opens, so the page sees the course
        // as owned.
        StandInUsers.enrol(owner, "c-draw");
        CourseIntroduceActivity owned = open("c-draw").get();
        // For an owned course the price label switches to the enrolled text.
        assertEquals(owned.getString(R.string.course_enroll), text(owned, R.id.price_label));
        owned.findViewById(R.id.course_purchase_layout).performClick();
        Intent study = shadowOf(owned).getNextStartedActivity();
        assertEquals(CourseStudyActivity.class.getName(), study.getComponent().getClassName());
        // The study screen gets the course as a Parcelable under the key "course".
        assertEquals("c-draw", ((Course) study.getParcelableExtra("course")).getTitle());
    }

    @Test
    public void enrollingInAFreeCourseOpensItsStudyPageAndAddsItToMyCourses() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("gina"));
        CourseIntroduceActivity page = open("c-linux").get();
        page.findViewById(R.id.course_purchase_layout).performClick();
        // Enrolling in a free course starts the study screen and finishes this page, so the wait
        // is on isFinishing.
        TestEnvironment.idleUntil(page::isFinishing);
        Intent study = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(page.getString(R.string.course_join_success), ShadowToast.getTextOfLatestToast());

        // Reads the user's course list straight from the server, first 20 entries, to confirm that
        // the enrolment was stored.
        String mine = StandInUsers.call("GET", ApiUrls.getUserUrlHttps() + "/" + user.getId()
                + "/course?start=0&end=20&token=" + user.getToken(), null);
        assertTrue(mine, mine.contains("\"_id\":\"c-linux\""));
    }

    @Test
    public void anEnrolledLearnerReviewsFromTheReviewsTab() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("hugo"));
        StandInUsers.enrol(user, "c-en");
        CourseIntroduceActivity page = open("c-en").get();
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        View reviews = reviewsShown(page);
        // The user is enrolled and has not reviewed yet, so the review action is shown and the
        // list is empty.
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.image_progress_action).getVisibility());
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.container_empty_view).getVisibility());

        reviews.findViewById(R.id.container_progress_action).performClick();
        // The click opens the review dialog, which is taken as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("Words I use every day");
        dialog.findViewById(R.id.button_submit).performClick();
        // The dialog closes only after the review is posted.
        TestEnvironment.idleUntil(() -> !dialog.isShowing());

        // the new review leads the list and the summary counts it
        ListView list = (ListView) reviews.findViewById(R.id.list_view);
        // Unwrapped past the list's header, the adapter holds one review row.
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(page.getString(R.string.already_evaluated), text(reviews, R.id.text_progress_action));
        assertEquals(5f, ((RatingBar) reviews.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        // The average-score text shows the review count in brackets.
        assertEquals("(1)", text(reviews, R.id.text_average_score));
        // Also checks that the review was stored at the server.
        String stored = StandInUsers.call("GET", ApiUrls.getCourseUrl() + "/c-en/comment?start=0&end=20", null);
        assertTrue(stored, stored.contains("\"content\":\"Words I use every day\""));
    }

    @Test
    public void aLearnerNotEnrolledCannotReview() throws Exception {
        StandInUsers.signIn(StandInUsers.register("iris"));
        CourseIntroduceActivity page = open("c-java").get();
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        View reviews = reviewsShown(page);
        // Not enrolled, so the action label says that reviewing is not possible.
        assertEquals(page.getString(R.string.leave_comment_failed), text(reviews, R.id.text_progress_action));
        // the reviews others wrote are listed
        ListView list = (ListView) reviews.findViewById(R.id.list_view);
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The last row holds a review already stored for c-java.
        assertEquals("Clear and calm, good pace.", ((ProgressDetail) rows.getItem(rows.getCount() - 1)).getSummary());
        reviews.findViewById(R.id.container_progress_action).performClick();
        assertEquals(page.getString(R.string.progress_failed), ShadowToast.getTextOfLatestToast());
        // Tapping the action only shows a toast; no review dialog is opened.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theShareMenuHandsTheCourseToTheShareSdk() throws Exception {
        CourseIntroduceActivity page = open("c-java").get();
        List<Integer> outcomes = new ArrayList<Integer>();
        Platform moments = ShareSDK.getPlatform(page, WechatMoments.NAME);
        moments.setPlatformActionListener(new Outcomes(outcomes));

        shadowOf(page).clickMenuItem(R.id.menu_share_wechat_moments);
        // The menu click fills the platform's share params, which are read back here.
        Platform.ShareParams shared = moments.getShareParams();
        assertEquals("I am learning \"Java from scratch\", join me", shared.getTitle());
        assertEquals(shared.getTitle(), shared.getText());
        assertEquals(Platform.SHARE_WEBPAGE, shared.getShareType());
        // The link is the course's web page, built from its id.
        assertEquals("http://www.coursesite.example/course/c-java", shared.getUrl());
        assertTrue(shared.getImageUrl(), shared.getImageUrl().startsWith("http://course.coursesite.example/"));
        // nobody shared anything: the stand-in reports a cancel
        assertEquals(Integer.valueOf(0), outcomes.get(0));

        shadowOf(page).clickMenuItem(R.id.menu_share_weibo);
        Platform.ShareParams weibo = ShareSDK.getPlatform(SinaWeibo.NAME).getShareParams();
        // Weibo gets the text with the course link appended after a space.
        assertTrue(weibo.getText(), weibo.getText().endsWith(" http://www.coursesite.example/course/c-java"));
    }

    /**
     * Returns the controller rather than the activity, so a caller can drive the lifecycle
     * further; the wait ends once the page container becomes visible.
     */
    private static ActivityController<CourseIntroduceActivity> open(String courseId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseIntroduceActivity.class)
                .putExtra("course_id", courseId);
        ActivityController<CourseIntroduceActivity> controller =
                Robolectric.buildActivity(CourseIntroduceActivity.class, intent).setup();
        CourseIntroduceActivity page = controller.get();
        TestEnvironment.idleUntil(() -> page.findViewById(R.id.page_container).getVisibility() == View.VISIBLE);
        return controller;
    }

    private static View reviewsShown(CourseIntroduceActivity page) throws Exception {
        // The reviews fragment may not exist until its tab is shown, so this waits for the
        // fragment, its view and its visible content in turn.
        TestEnvironment.idleUntil(() -> page.evaluateFragment != null && page.evaluateFragment.getView() != null
                && page.evaluateFragment.getView().findViewById(R.id.container_content).getVisibility() == View.VISIBLE);
        return page.evaluateFragment.getView();
    }

    private static String startedBy(CourseIntroduceActivity page) {
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(CourseIntroduceActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String textOf(View section) {
        // The overview sits in an ExpandableTextView whose inner TextView holds the text.
        ExpandableTextView content = (ExpandableTextView) section.findViewById(R.id.content_text);
        return ((TextView) content.findViewById(R.id.expandable_text)).getText().toString();
    }

    /** Records 1 for a completed and 0 for a cancelled share. */
    private static class Outcomes implements PlatformActionListener {
        private final List<Integer> outcomes;

        Outcomes(List<Integer> outcomes) {
            this.outcomes = outcomes;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            outcomes.add(1);
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            // An error records -1, besides the 1 and 0 the class comment names.
            outcomes.add(-1);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            outcomes.add(0);
        }
    }
}
