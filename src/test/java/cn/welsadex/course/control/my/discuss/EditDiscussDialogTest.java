/*
 * Drives EditDiscussDialog against the StubServer. Each test signs in a user, builds the editor on
 * a bare activity through create, types into it and presses send or back, then checks the
 * discussions stored at the server and the DiscussHolder events the editor posts. A Posted
 * subscriber is registered on the default EventBus before each test and unregistered after it, so
 * only that test's events are counted. Mode 0 posts to a course and mode 1 to a lecture; the
 * lecture call's extra argument returns as the event's sort index.
 */
package cn.welsadex.course.control.my.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.event.DiscussHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
 * The new-discussion editor, opened as the discussion tab's button opens it (course mode 0,
 * lecture mode 1), against the stand-in backend; each test on a course or lecture of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDiscussDialogTest {

    /** What the editor hands on to the discussion list. */
    public static class Posted {
        final List<DiscussHolder> events = new ArrayList<DiscussHolder>();

        /**
         * greenrobot EventBus 2 finds subscriber methods by the name onEvent and their parameter
         * type, so this method must stay public and keep its name.
         */
        public void onEvent(DiscussHolder holder) {
            events.add(holder);
        }
    }

    private final Posted posted = new Posted();

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        // Registered before any editor is built, so the single event from a send is caught.
        // Unregistering in tearDown stops an old test instance from collecting the next test's
        // events.
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSignedInLearnerPostsADiscussionOnTheCourseAndAnEmptyOneIsNotSent() throws Exception {
        StandInUsers.signIn(StandInUsers.register("uma"));
        FragmentActivity host = host();
        EditDiscussDialog editor = EditDiscussDialog.create(host, "c-en", 0);

        // Sending with an empty field only shows the toast. The editor stays open and nothing
        // reaches the server.
        editor.findViewById(R.id.button).performClick();
        assertEquals(host.getString(R.string.edittext_content_can_not_be_null), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());
        assertEquals(0, stored("/course/c-en/discussion", "Any tips for listening practice?").size());

        ((EditText) editor.findViewById(R.id.edittext)).setText("  Any tips for listening practice? ");
        editor.findViewById(R.id.button).performClick();
        TestEnvironment.idleUntil(() -> !editor.isShowing());
        assertEquals(host.getString(R.string.create_success), ShadowToast.getTextOfLatestToast());
        List<JSONObject> kept = stored("/course/c-en/discussion", "Any tips for listening practice?");
        assertEquals(1, kept.size());
        // Exactly one event is posted. Its discuss carries the server _id through getContent and
        // the trimmed text through getSummary.
        assertEquals(1, posted.events.size());
        assertEquals(kept.get(0).getString("_id"), posted.events.get(0).discuss.getContent());
        assertEquals("Any tips for listening practice?", posted.events.get(0).discuss.getSummary());
    }

    @Test
    public void onALectureTheDiscussionGoesToThatLecture() throws Exception {
        StandInUsers.signIn(StandInUsers.register("vera"));
        FragmentActivity host = host();
        // Mode 1 with a lecture id stores the post under that lecture with the course c-jp. The
        // event's discuss holds the lecture id as title.
        EditDiscussDialog editor = EditDiscussDialog.create(host, "l-jp-2", 1, 1);
        ((EditText) editor.findViewById(R.id.edittext)).setText("Stroke order of tsu?");
        editor.findViewById(R.id.button).performClick();
        TestEnvironment.idleUntil(() -> !editor.isShowing());

        List<JSONObject> kept = stored("/lecture/l-jp-2/discussion", "Stroke order of tsu?");
        assertEquals(1, kept.size());
        assertEquals("c-jp", kept.get(0).getString("courseId"));
        assertEquals(1, posted.events.get(0).discuss.getSortIndex());
        assertEquals("l-jp-2", posted.events.get(0).discuss.getTitle());
    }

    @Test
    public void unsentTextIsKeptForTheNextEditor() throws Exception {
        StandInUsers.signIn(StandInUsers.register("walt"));
        FragmentActivity host = host();
        EditDiscussDialog editor = EditDiscussDialog.create(host, "c-linux", 0);
        ((EditText) editor.findViewById(R.id.edittext)).setText("half a thought");
        // Closing with back keeps the typed text without sending it. The next editor for the same
        // course opens with that text.
        editor.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isShowing());

        EditDiscussDialog again = EditDiscussDialog.create(host, "c-linux", 0);
        assertEquals("half a thought", ((EditText) again.findViewById(R.id.edittext)).getText().toString());
        assertEquals(0, stored("/course/c-linux/discussion", "half a thought").size());

        // once sent, the next editor starts empty
        again.findViewById(R.id.button).performClick();
        TestEnvironment.idleUntil(() -> !again.isShowing());
        EditDiscussDialog third = EditDiscussDialog.create(host, "c-linux", 0);
        assertEquals("", ((EditText) third.findViewById(R.id.edittext)).getText().toString());
    }

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The discussions at the server under the path with the given text. */
    private static List<JSONObject> stored(String path, String text) throws Exception {
        // Fetched without a token, from a path relative to getApiBase such as
        // /course/c-en/discussion. The exact content match means a size of 0 or 1 tells whether
        // that text was stored.
        JSONArray all = new JSONObject(StandInUsers.call("GET", ApiUrls.getApiBase() + path, null)).getJSONArray("discussions");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            if (text.equals(all.getJSONObject(i).getString("content"))) found.add(all.getJSONObject(i));
        }
        return found;
    }
}
