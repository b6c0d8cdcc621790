/*
 * Runs the app update flow under Robolectric against StubServer, from the update offer through
 * download, install intent and notification to cleanup on package-added. Before each test the
 * updater and checker singletons are cleared so that no state carries over between tests. Tests
 * that need a forced update first lower the installed versionCode to 0. Helpers idle the main
 * looper until a dialog shows or an activity start is recorded, and count version requests by the
 * HTTP helper's log lines.
 */
package cn.welsadex.course.control.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.settings.SettingsActivity;
import cn.welsadex.course.utils.StoragePathUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.StubServer;

/**
 * The app update against the stand-in server, which offers version 1 as the base and 2 as the
 * latest of this package; the app as built is version 1.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void freshUpdater() {
        // Clearing the singletons makes each test build new ones, so check or download state from
        // one test does not reach the next.
        ReflectionHelpers.setStaticField(AppUpdater.class, "instance", null);
        ReflectionHelpers.setStaticField(UpdateChecker.class, "instance", null);
        TestEnvironment.loadFrameworkDrawables();
    }

    @Test
    public void optionalUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A click on the anchor row starts a manual check, which opens the offer dialog once the
        // server answers.
        settings.findViewById(R.id.update_badge_anchor).performClick();
        AlertDialog offer = waitForDialog();
        assertEquals(settings.getString(R.string.title_update_app), shadowOf(offer).getTitle().toString());
        assertEquals("Faster course lists; fixes in the player.", shadowOf(offer).getMessage().toString());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The package is saved in the apk folder under the offered version, here 2.apk.
        File apk = new File(StoragePathUtil.getApkPath(settings) + "2.apk");
        Intent install = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // A non-empty file shows the bytes were written, not just that the path was named.
        assertTrue(apk.length() > 0);

        // the notification says so, and tapping it hands the package over again
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion notification is looked up by the id the updater posts it under.
        Notification done = shadowOf(notifications).getNotification(-1000);
        assertEquals(String.format(settings.getString(R.string.title_new_version_downloaded), settings.getString(R.string.app_name)),
                done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending the content intent starts the same install view again, which is recorded as
        // another started activity.
        done.contentIntent.send();
        assertEquals(Intent.ACTION_VIEW, waitForStartedActivity().getAction());

        // once Android reports the package installed (to the receiver the manifest names for it;
        // Robolectric's broadcasts leave out filters with data), the download and its notification go
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + settings.getPackageName()));
        // The manifest declaration is checked separately because the receiver is then called
        // directly.
        assertEquals(DownloadUpdateReceiver.class.getName(),
                settings.getPackageManager().queryBroadcastReceivers(added, 0).get(0).activityInfo.name);
        new DownloadUpdateReceiver().onReceive(settings, added);
        // Handling package-added cancels the notification and deletes the downloaded file.
        assertNull(shadowOf(notifications).getNotification(-1000));
        assertFalse(apk.exists());

        // the settings screen now marks the update row
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View anchor = again.findViewById(R.id.update_badge_anchor);
        // The badge is the anchor's sibling at index 1 in their shared parent.
        View badge = ((android.view.ViewGroup) anchor.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void declinedForcedUpdateClosesTheApp() throws Exception {
        // installed below the server's base version: the home screen's own check forces the update
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog forced = waitForDialog();
        assertEquals(home.getString(R.string.title_force_update_app), shadowOf(forced).getTitle().toString());
        // The settings screen is opened as well so that declining can be seen to close it too, not
        // only the home screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Declining a forced update shows a toast and finishes both activities built in this test.
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.msg_update_app), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void acceptedForcedUpdateShowsItsProgressUntilInstall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.update_badge_anchor).performClick();
        // Accepting the forced offer from the settings row starts the download with a progress
        // dialog.
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(Intent.ACTION_VIEW, waitForStartedActivity().getAction());
        // After the install intent, the progress dialog stays open at 100 with its positive button
        // relabelled as install.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertEquals(settings.getString(R.string.action_install),
                progress.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void homeScreenAsksAtMostOnceADayAndSkipsADeclinedVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog offer = waitForDialog();
        // The first home-screen start makes one request.
        assertEquals(1, versionRequests());
        // "not now" skips version 2
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A second start right away makes no new request, because the last check time is recent.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fixed wait is used rather than a condition, since the point is that no request
        // arrives.
        idle(500);
        assertEquals(1, versionRequests());

        // a day later the server is asked again, but the skipped version is not offered
        ShadowDialog.reset();
        Context app = RuntimeEnvironment.getApplication();
        // Moving the stored check time back 25 hours puts it more than a day in the past, so the
        // next start asks again.
        app.getSharedPreferences("UpdateInterval", Context.MODE_PRIVATE).edit()
                .putLong("TIME", System.currentTimeMillis() - 25L * 60 * 60 * 1000).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the second request and for the stored time to be refreshed to within the last
        // minute, which shows the check finished.
        TestEnvironment.idleMainUntil(() -> versionRequests() == 2 && UpdatePreferences.getInstance().getTime(app)
                > System.currentTimeMillis() - 60 * 1000, 10000);
        assertEquals(2, versionRequests());
        // Version 2 was declined, so no offer dialog shows even though the server still returns
        // that version.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static int versionRequests() {
        // Counts logged requests to the version endpoint for this package, which depends on the
        // HTTP helper logging each request URL.
        return (int) ShadowLog.getLogsForTag("VolleyHelper").stream()
                .filter(log -> log.msg.contains("/api/version/apk?packageName=cn.welsadex.course")).count();
    }

    /**
     * Idles the main looper until an AlertDialog is showing and returns it; a dialog that was
     * already dismissed does not count.
     */
    private static AlertDialog waitForDialog() throws InterruptedException {
        TestEnvironment.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static Intent waitForStartedActivity() throws InterruptedException {
        // The one-slot array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        TestEnvironment.idleMainUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        assertNotNull(started[0]);
        return started[0];
    }

    /**
     * Idles the main looper in 10 ms steps for the given time, so results from other threads get
     * delivered.
     */
    private static void idle(long ms) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ms);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
