package cn.welsadex.course.control.push.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.welsadex.course.FragmentHost;
import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.PersonalCenterFragment;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.inappactivities.InAppActivitiesActivity;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.push.MessageActivityEntity;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.StubServer;

/** The message center against the stand-in backend: list, open, delete, unread count, errors. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private Application app;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // An outage left set by a failed test would make every later message load fail.
        System.clearProperty(StubServer.OUTAGE);
    }

    /**
     * Only id and token are set, because those are what the backend serves messages by.
     */
    private void signIn(String id, String token) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setToken(token);
        StandInUsers.signIn(user);
    }

    @Test
    public void listsTheServerMessagesResetsTheUnreadCountAndOpensWhatTheTypeNames() throws Exception {
        signIn("u-alice", "tok-alice");
        // Puts alice's unread count at 1, so the reset on opening the screen is visible.
        PushCounter.increase(app, "u-alice");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Asserted straight after setup, so the count is reset when the screen opens, before any
        // list has loaded.
        assertEquals(0, PushCounter.getCount(app, "u-alice"));

        // Messages load asynchronously; two is alice's total (one for everyone, one for her).
        TestEnvironment.idleUntil(() -> screen.messages != null && screen.messages.size() == 2);
        // newest first: the campaign for everyone, then alice's course message
        assertEquals("Spring learning week", ((MessageBaseEntity) screen.adapter.getItem(0)).getTitle());
        assertEquals("New lecture", ((MessageBaseEntity) screen.adapter.getItem(1)).getTitle());
        assertEquals(View.VISIBLE, screen.listView.getVisibility());

        row(screen, 1).performClick();
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseIntroduceActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c-java", course.getStringExtra("course_id"));
        // A list row opens the course page with type 0, unlike the 1 a notification tap sets.
        assertEquals(0, course.getIntExtra("type", -1));

        row(screen, 0).performClick();
        Intent campaign = shadowOf(screen).getNextStartedActivity();
        assertEquals(InAppActivitiesActivity.class.getName(), campaign.getComponent().getClassName());
        MessageActivityEntity entity = campaign.getParcelableExtra("entity");
        assertEquals("http://course.coursesite.example/activity/m-2", entity.getActivityData());
    }

    @Test
    public void aConfirmedLongPressDeletesTheMessageAtTheServer() throws Exception {
        signIn("u-bob", "tok-bob");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestEnvironment.idleUntil(() -> screen.messages != null && screen.messages.size() == 1);

        // A long press asks for confirmation first; only the positive button deletes.
        row(screen, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the only message is deleted the list is empty, and the tvContent hint shows.
        TestEnvironment.idleUntil(() -> screen.messages.isEmpty());
        View hint = screen.findViewById(R.id.tvContent);
        assertEquals(View.VISIBLE, hint.getVisibility());

        // the server no longer lists it for bob
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestEnvironment.idleUntil(() -> again.messages != null);
        assertTrue(again.messages.isEmpty());
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        signIn("u-alice", "tok-alice");
        // Set before the screen is built, so its first load of /api/message fails.
        System.setProperty(StubServer.OUTAGE, "/api/message");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View failed = screen.findViewById(R.id.loadFailedView);
        TestEnvironment.idleUntil(() -> failed.getVisibility() == View.VISIBLE);

        // Cleared before the retry click, so the second load succeeds.
        System.clearProperty(StubServer.OUTAGE);
        failed.performClick();
        TestEnvironment.idleUntil(() -> screen.messages != null && screen.messages.size() == 2
                && screen.listView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPushLightsThePersonalCentersMessageBubbleAndOpeningTheMessagesPutsItOut() throws Exception {
        signIn("u-alice", "tok-alice");
        PersonalCenterFragment personal = new PersonalCenterFragment();
        FragmentHost host = FragmentHost.show(personal);
        // The bubble is read by reflection; it starts hidden for a user with no unread messages.
        View bubble = ReflectionHelpers.getField(personal, "messageBubble");
        assertEquals(View.GONE, bubble.getVisibility());

        // A type 2 message; pushing it while the fragment is shown makes the bubble visible.
        JPushInterface.deliverMessage(app, "{\"_id\":\"m-8\",\"time\":1426000000000,\"mType\":2,"
                + "\"title\":\"A red envelope\",\"content\":{\"digest\":\"5 yuan for you.\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bubble.getVisibility());

        host.findViewById(R.id.message_area).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        // Only setting up the message screen happens before the bubble is checked again: no call
        // is made on the fragment.
        Robolectric.buildActivity(MessageActivity.class, open).setup();
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void withoutASignedInUserTheScreenCloses() {
        // With no signed-in user the screen finishes during setup and messages stays null, so
        // nothing is loaded.
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertFalse(screen.messages != null);
    }

    /** The shown view of the message at the position: list rows follow the list's headers. */
    private static View row(MessageActivity screen, int position) {
        // Idles so the list lays out its rows before getChildAt; rows come after the header views,
        // so with one header position 1 is child 2.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.listView.getChildAt(screen.listView.getHeaderViewsCount() + position);
    }
}
