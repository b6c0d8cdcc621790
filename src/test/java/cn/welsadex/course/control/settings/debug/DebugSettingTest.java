package cn.welsadex.course.control.settings.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.course.endpoint.AppConfig;
import cn.welsadex.course.control.event.HideCourseChangedEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The debug screen: the server list is AppConfig's, the choice is what the API URLs then use (also
 * after a restart), and the hide-course switch is kept. Only the stand-in's host is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingTest {

    public static class HideWatcher {
        int changes;

        public void onEvent(HideCourseChangedEvent event) {
            changes++;
        }
    }

    @Test
    public void serverChoiceIsWhatTheAppThenUses() {
        forgetAppConfig();
        DebugSettingFragment fragment = open();
        assertArrayEquals(AppConfig.knownHosts, fragment.serverPreference.getEntryValues());

        // a host outside the list is refused
        choose(fragment.serverPreference, "elsewhere.example");
        assertEquals("", AppConfig.getInstance().getRootHost());

        choose(fragment.serverPreference, "course.coursesite.example");
        assertEquals("course.coursesite.example", fragment.serverPreference.getSummary().toString());
        assertEquals("http://course.coursesite.example/api/feedback", ApiUrls.getFeedbackUrl());
        assertEquals("course.coursesite.example", fragment.getActivity()
                .getSharedPreferences("RootUrls", Context.MODE_PRIVATE).getString("URl", null));

        // next start: the saved choice is taken up again and shown
        forgetAppConfig();
        assertEquals("course.coursesite.example", AppConfig.getInstance().getRootHost());
        assertEquals("course.coursesite.example", open().serverPreference.getValue());
    }

    @Test
    public void hideCourseIsKeptAndAnnounced() {
        HideWatcher watcher = new HideWatcher();
        EventBus.getDefault().register(watcher);
        DebugSettingFragment fragment = open();
        assertFalse(fragment.hideCoursePreference.isChecked());

        choose(fragment.hideCoursePreference, true);
        assertTrue(CourseVisibility.getInstance().isHidden());
        assertEquals(1, watcher.changes);
        assertTrue(open().hideCoursePreference.isChecked());
        EventBus.getDefault().unregister(watcher);
    }

    /** As a new process: AppConfig is made again (and reads the saved choice). */
    private static void forgetAppConfig() {
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(AppConfig.class, "httpRoot", null);
        ReflectionHelpers.setStaticField(AppConfig.class, "httpsRoot", null);
    }

    /** What a preference does with the user's choice: ask its listener. */
    private static void choose(android.preference.Preference preference, Object value) {
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    private static DebugSettingFragment open() {
        TestEnvironment.loadFrameworkDrawables();
        DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        return (DebugSettingFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
