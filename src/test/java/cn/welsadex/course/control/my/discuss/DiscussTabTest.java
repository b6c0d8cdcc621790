// Waits here, outside the test build, while DiscussFragment and DiscussDetailDialog are left out of
// the build (through ViewCourseClickListener they need CourseIntroduceActivity, which is not in it
// yet); it passes with them in. Move it to src/test/java when their <exclude> lines go.
package cn.welsadex.course.control.my.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The discussion tab of the study page (DiscussFragment, as CoursePagerAdapter makes it) on a host
 * activity built here, against the stand-in backend. Each test works on a course of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussTabTest {

    @Before
    public void setUp() {
        // Each test talks to the StubServer through StandInUsers and the fragment, so the server
        // is brought up first.
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @After
    public void tearDown() {
        // Signs out after each test, because the AccountManager instance is shared across tests.
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theTabListsTheCoursesDiscussionsTwentyAtATime() throws Exception {
        UserInfo user = StandInUsers.signIn(StandInUsers.register("erin"));
        // 23 posts is three more than the first page of 20, so the later scroll must load a second
        // page. The last post comes first: net-22 sits at position 0 and net-0 ends up at 22.
        for (int i = 0; i < 23; i++) {
            post(user, "c-net", "net-" + i);
        }
        DiscussFragment tab = open("c-net", false);
        TestEnvironment.idleUntil(() -> tab.discussList != null);
        assertEquals(View.VISIBLE, tab.listView.getVisibility());
        assertEquals(20, tab.adapter.getCount());
        assertEquals("net-22", ((DiscussEntity) tab.adapter.getItem(0)).getSummary());

        // Reaching the end of the list is what brings in the remaining 3, bringing the adapter
        // from 20 to 23.
        scrollToEnd(tab.listView);
        TestEnvironment.idleUntil(() -> tab.adapter.getCount() == 23);
        assertEquals("net-0", ((DiscussEntity) tab.adapter.getItem(22)).getSummary());
    }

    @Test
    public void aSignedInLearnerPostsADiscussionThatTheServerKeepsAndTheListShows() throws Exception {
        StandInUsers.signIn(StandInUsers.register("frank"));
        DiscussFragment tab = open("c-py", false);
        TestEnvironment.idleUntil(() -> tab.discussList != null);
        // With nothing posted yet, the list shows one placeholder row whose tv_translation carries
        // have_no_discuss.
        assertEquals(tab.getString(R.string.have_no_discuss),
                ((TextView) row(tab.listView, 0).findViewById(R.id.tv_translation)).getText().toString());

        // The fab opens the editor dialog. Sending closes it, shows create_success and puts the
        // new post at the top of the list.
        tab.getView().findViewById(R.id.fab).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.edittext)).setText("Which editor do you use?");
        editor.findViewById(R.id.button).performClick();
        TestEnvironment.idleUntil(() -> !editor.isShowing());
        assertEquals(tab.getString(R.string.create_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Which editor do you use?", ((DiscussEntity) tab.adapter.getItem(0)).getSummary());

        // Read back without a token from the course list (start=0, end=20). The single stored post
        // must match both the text and the id that the list shows.
        JSONObject stored = new JSONObject(StandInUsers.call("GET", ApiUrls.getCourseUrl() + "/c-py/discussion?start=0&end=20", null));
        assertEquals(1, stored.getJSONArray("discussions").length());
        assertEquals("Which editor do you use?", stored.getJSONArray("discussions").getJSONObject(0).getString("content"));
        assertEquals(((DiscussEntity) tab.adapter.getItem(0)).getContent(), stored.getJSONArray("discussions").getJSONObject(0).getString("_id"));
    }

    @Test
    public void signedOutTheTabAsksToSignInAndOffersNoPosting() throws Exception {
        DiscussFragment tab = open("c-java", false);
        // Nothing here waits on the server, so a single idle is enough. discussList staying null
        // shows that no load ran.
        shadowOf(Looper.getMainLooper()).idle();
        View prompt = tab.getView().findViewById(R.id.errorPageEmpty);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(tab.getString(R.string.course_tip_no_login),
                ((TextView) tab.getView().findViewById(R.id.contactBtn)).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.fab).getVisibility());
        assertNull(tab.discussList);

        prompt.performClick();
        // The prompt's click starts LoginActivity, which Robolectric only records, so the intent
        // is read back from the host activity.
        Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void inPreviewTheTabStaysClosed() throws Exception {
        StandInUsers.signIn(StandInUsers.register("hank"));
        // Passing preview as true keeps the tab closed even for a signed-in user, with
        // course_tip_no_preview shown and no fab.
        DiscussFragment tab = open("c-java", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.errorPageEmpty).getVisibility());
        assertEquals(tab.getString(R.string.course_tip_no_preview),
                ((TextView) tab.getView().findViewById(R.id.contactBtn)).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.fab).getVisibility());
        assertNull(tab.discussList);
    }

    @Test
    public void aLecturesDiscussionLinksToItsLecture() throws Exception {
        StandInUsers.signIn(StandInUsers.register("ivy"));
        DiscussFragment tab = open("c-java", false);
        TestEnvironment.idleUntil(() -> tab.discussList != null);
        int at = -1;
        // Finds the row of d-1, a discussion the server already holds for c-java; the loop keeps
        // the last match.
        for (int i = 0; i < tab.discussList.size(); i++) {
            if ("d-1".equals(((DiscussEntity) tab.discussList.get(i)).getContent())) at = i;
        }
        TextView link = (TextView) row(tab.listView, at).findViewById(R.id.discussItemReplyBtn);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(tab.getString(R.string.lecture) + " 2", link.getText().toString());

        // Tapping the link starts LectureStudyActivity on the lecture that the discussion belongs
        // to, passed as lecture_id.
        link.performClick();
        Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LectureStudyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("l-java-2", started.getStringExtra("lecture_id"));
    }

    @Test
    public void aLecturesTabListsAndTakesDiscussionsOfThatLecture() throws Exception {
        StandInUsers.signIn(StandInUsers.register("jack"));
        // The fragment is built with its own arguments here, a Lecture under "lecture" and the
        // course id under "course_id", instead of through newInstance. Posts made from this tab
        // then go to the lecture and are stored with c-jp as their courseId.
        Lecture lecture = new Lecture();
        lecture.setLectureId("l-jp-1");
        lecture.setCommentCount(0);
        Bundle args = new Bundle();
        args.putParcelable("lecture", lecture);
        args.putString("course_id", "c-jp");
        DiscussFragment tab = new DiscussFragment();
        tab.setArguments(args);
        host(tab);
        TestEnvironment.idleUntil(() -> tab.discussList != null);

        tab.getView().findViewById(R.id.fab).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.edittext)).setText("Is there a transcript?");
        editor.findViewById(R.id.button).performClick();
        TestEnvironment.idleUntil(() -> !editor.isShowing());
        assertEquals("Is there a transcript?", ((DiscussEntity) tab.adapter.getItem(0)).getSummary());

        JSONObject stored = new JSONObject(StandInUsers.call("GET", ApiUrls.getApiBase() + "/lecture/l-jp-1/discussion", null));
        assertEquals("Is there a transcript?", stored.getJSONArray("discussions").getJSONObject(0).getString("content"));
        assertEquals("c-jp", stored.getJSONArray("discussions").getJSONObject(0).getString("courseId"));
    }

    /** A discussion posted straight at the server; returns its id. */
    static String post(UserInfo user, String courseId, String text) throws Exception {
        // Posts as the user straight to the course's discussion path and returns the server's _id.
        // Spaces become '+' for the form body.
        return new JSONObject(StandInUsers.call("POST", ApiUrls.getCourseUrl() + "/" + courseId + "/discussion",
                "content=" + text.replace(' ', '+') + "&userId=" + user.getId() + "&token=" + user.getToken())).getString("_id");
    }

    /** The study page's discussion tab for the course. */
    static DiscussFragment open(String courseId, boolean preview) {
        Course course = new Course();
        // Only the title and subtitle are set, and the title holds the course id, as in the other
        // study-page tests.
        course.setTitle(courseId);
        course.setSubtitle("Course " + courseId);
        return host(DiscussFragment.newInstance(course, 2, true, preview));
    }

    static DiscussFragment host(DiscussFragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commit only schedules the add. executePendingTransactions runs it at once, so the
        // fragment has its view when the caller reaches getView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return tab;
    }

    /** The row shown for the adapter's position (the list's own headers come first). */
    static View row(XListView list, int position) {
        // lets a few frames pass, so the list has laid out its rows
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // ListView children cover only the rows on screen, headers included. For example, with 1
        // header and first visible position 0, adapter position 0 is child 1; once scrolled so
        // that 4 is first visible, adapter position 6 is child 6+1-4 = 3. A row off screen gives
        // null.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static void scrollToEnd(XListView list) {
        // Takes at most 50 steps of 200 pixels, stopping once the last visible position is the
        // list's last. That count includes headers and footers.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
