/*
 * Hands JSON messages to the app through JPushInterface.deliverMessage, as JPush would, and idles
 * the main looper. It then checks the per-user count in PushCounter, the notifications posted, and
 * the Intent that a notification's tap starts. Another test signs in through LoginActivity and
 * waits for the alias and tags that are cached in the "JPushAliasAndTags" preferences. setUp makes
 * u-alice the current user before each test, so counts and notifications are kept under her id.
 */
package cn.welsadex.course.control.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.push.jpush.JPushAliasTagManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.DeviceIdUtil;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.StubServer;

/** Push: a message JPush hands over is counted, shown and opened; alias and tags follow sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * mType 1 with content.courseId is a course message: title and digest become the
     * notification's title and text, and courseId is what a tap opens. Other tests derive variants
     * by replacing "\"mType\":1", "m-9", "New lecture" and "c-java", so those exact substrings
     * must stay.
     */
    private static final String COURSE_MESSAGE = "{\"_id\":\"m-9\",\"time\":1426000000000,\"mType\":1,"
            + "\"title\":\"New lecture\",\"content\":{\"courseId\":\"c-java\",\"digest\":\"Lecture 6 is online.\"}}";

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the manager keeps the application it was first made with; each test has a new one
        ReflectionHelpers.setStaticField(JPushAliasTagManager.class, "prepareAlias", null);
        UserInfo user = new UserInfo();
        user.setId("u-alice");
        user.setToken("tok-alice");
        // Saving a user makes u-alice the signed-in account, so messages are counted under
        // "u-alice".
        AccountManager.getInstance().saveUser(app, user);
    }

    @Test
    public void aPushedMessageIsCountedAndShownAndItsTapOpensTheCoursePage() throws Exception {
        JPushInterface.deliverMessage(app, COURSE_MESSAGE);
        // Delivery does its work through main-looper posts, so nothing is counted or shown until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, PushCounter.getCount(app, "u-alice"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New lecture", shadowOf(shown).getContentTitle().toString());
        assertEquals("Lecture 6 is online.", shadowOf(shown).getContentText().toString());

        // Sends the notification's PendingIntent the way a tap would, and idles so the started
        // activity is recorded.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseIntroduceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c-java", opened.getStringExtra("course_id"));
        // opened from a notification: closing the course page leads to the main screen
        assertEquals(1, opened.getIntExtra("type", -1));
    }

    @Test
    public void withPushTurnedOffInSettingsNoNotificationIsShown() {
        // Setting "push" to false in "Settings_Value" turns off notifications; commit writes
        // synchronously, so the delivery below already sees it.
        app.getSharedPreferences("Settings_Value", Context.MODE_PRIVATE).edit().putBoolean("push", false).commit();
        JPushInterface.deliverMessage(app, COURSE_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aMessageOfATypeTheAppCannotOpenIsDropped() {
        // Only the type number changes: type 7 is neither counted nor shown.
        JPushInterface.deliverMessage(app, COURSE_MESSAGE.replace("\"mType\":1", "\"mType\":7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PushCounter.getCount(app, "u-alice"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void signInSetsTheUserAsAliasWithTheServerTagsAndSignOutTheDevice() throws Exception {
        // Logs out first, so the alias written after the click can only come from this sign-in.
        AccountManager.getInstance().logout(app);
        SharedPreferences cached = app.getSharedPreferences("JPushAliasAndTags", Context.MODE_PRIVATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.edit_text_eye)).setText("alice123");
        login.findViewById(R.id.sign_in_button).performClick();
        // The alias is written asynchronously after sign-in, so the test waits for it to become
        // the user id.
        TestEnvironment.idleUntil(() -> "u-alice".equals(cached.getString("alias", null)));
        Set<String> tags = cached.getStringSet("tags", null);
        assertTrue(tags.contains("all"));

        // After sign-out the cached alias falls back to the device id.
        AccountManager.getInstance().logout(app);
        TestEnvironment.idleUntil(() -> DeviceIdUtil.getDeviceId(app).equals(cached.getString("alias", null)));
    }

    @Test
    public void tappingTheOlderOfTwoShownMessagesOpensItsOwnCourse() throws Exception {
        JPushInterface.deliverMessage(app, COURSE_MESSAGE);
        // The second message differs in id, title and course, so each notification can be told
        // apart.
        JPushInterface.deliverMessage(app, COURSE_MESSAGE.replace("m-9", "m-10")
                .replace("New lecture", "Another lecture").replace("c-java", "c-rust"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());

        // The test picks the notification by title rather than by its index in the list.
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            if ("New lecture".equals(shadowOf(shown).getContentTitle().toString())) {
                shown.contentIntent.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the older message opens c-java and not c-rust, so each notification keeps its
        // own course id.
        assertEquals("c-java", shadowOf(app).getNextStartedActivity().getStringExtra("course_id"));
    }
}
