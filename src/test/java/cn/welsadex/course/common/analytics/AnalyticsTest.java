/*
 * Checks two analytics hooks by reading Robolectric's ShadowLog. For SettingsActivity, the page
 * start, the event from tapping the push setting and the page end must be logged under
 * MobclickAgent in that order. CrashReporter must log an uncaught exception once under its own tag
 * and pass the same Throwable on to the handler that was in place before it.
 */
package cn.welsadex.course.common.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.crash.CrashReporter;
import cn.welsadex.course.control.settings.SettingsActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Page and event statistics reach the UMeng stand-in; uncaught exceptions are reported and passed
 * on.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void pagesAndEventsAreRecorded() {
        TestEnvironment.loadFrameworkDrawables();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        controller.get().findViewById(cn.welsadex.course.R.id.push_container).performClick();
        // The pause is expected to produce the page end record.
        controller.pause();

        List<String> records = ShadowLog.getLogsForTag("MobclickAgent").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // indexOf returns -1 for a missing message. This first check proves the start was logged;
        // each later comparison then also fails when its event or end record is missing, since a
        // found index is never less than -1.
        assertTrue(records.toString(), records.indexOf("page start SettingsActivity") >= 0);
        assertTrue(records.toString(), records.indexOf("page start SettingsActivity")
                < records.indexOf("event event_settings_disable_notification_down_progress"));
        assertTrue(records.toString(), records.indexOf("event event_settings_disable_notification_down_progress")
                < records.indexOf("page end SettingsActivity"));
    }

    @Test
    public void crashesAreLoggedAndPassedOn() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] passedOn = new Throwable[1];
        try {
            // Resetting installed makes init install its handler again, even if an earlier test in
            // this sandbox already installed it.
            ReflectionHelpers.setStaticField(CrashReporter.class, "installed", false);
            // The recording handler is set before init, so CrashReporter takes it as the handler
            // it passes crashes on to.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
            CrashReporter.init(org.robolectric.RuntimeEnvironment.getApplication());

            IllegalStateException crash = new IllegalStateException("boom");
            // Calls the handler installed by init directly on this thread, instead of throwing and
            // ending the thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, passedOn[0]);
            assertEquals(1, ShadowLog.getLogsForTag("CrashReporter").size());
            assertSame(crash, ShadowLog.getLogsForTag("CrashReporter").get(0).throwable);
        } finally {
            // Puts the original handler back so later tests do not run with the recording one.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
