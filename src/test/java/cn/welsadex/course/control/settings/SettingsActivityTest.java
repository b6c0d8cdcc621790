/*
 * Exercises each row of the settings screen under Robolectric, with a new SettingsActivity built
 * before every test. Toggle rows are checked against AppSettings and against a second activity
 * that reads the stored values back. Definition rows go through a chooser dialog whose ListView is
 * found by walking the dialog's view tree. Navigation rows are checked through the next started
 * intent. The clear rows are followed through their confirmation dialogs into the file system and
 * the search-suggestion provider, and sign-out goes through AccountManager.
 */
package cn.welsadex.course.control.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.search.SearchOnlineCourseHistoryProvider;
import cn.welsadex.course.control.settings.debug.DebugSettingActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.StoragePathUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen as a user meets it: each row acts on what its label names.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Set by openSettings before each test, and rebuilt by the clear-downloads test after it
     * writes its file.
     */
    private SettingsActivity activity;

    @Before
    public void openSettings() {
        TestEnvironment.loadFrameworkDrawables();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchesAreKeptInAppSettings() {
        ToggleButton push = (ToggleButton) activity.findViewById(R.id.button_push);
        // Push starts on, so one click on its label turns it off and the toggle follows.
        assertTrue(push.isChecked());
        // The click lands on the text label rather than the toggle, which shows the label drives
        // the same setting.
        activity.findViewById(R.id.text_push).performClick();
        assertFalse(AppSettings.isPushEnabled(activity));
        assertFalse(push.isChecked());

        // These rows start opposite to push: both network rows start off and turn on, while the
        // download-notification row starts on and turns off.
        activity.findViewById(R.id.text_network).performClick();
        assertTrue(AppSettings.isMobileDataEnabled(activity));
        activity.findViewById(R.id.text_download_network).performClick();
        assertTrue(AppSettings.isDownloadUseMobileData(activity));
        // push_container is the row whose stored value is the download notification switch, as
        // button_push_download on the new screen confirms below.
        activity.findViewById(R.id.push_container).performClick();
        assertFalse(AppSettings.isDownloadNotificationEnabled(activity));

        ToggleButton autoPlay = (ToggleButton) activity.findViewById(R.id.button_auto_play);
        autoPlay.performClick();
        assertFalse(AppSettings.isAutoPlayNextLecture(activity));
        assertFalse(autoPlay.isChecked());

        // a new screen shows what was kept
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each toggle on the new screen must match the stored value, so a screen that only flipped
        // its own toggle would fail here.
        assertFalse(((ToggleButton) again.findViewById(R.id.button_push)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.button_network)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.button_download_network)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.button_push_download)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.button_auto_play)).isChecked());
        // Turning push off also logs an analytics event under that tag, which the log shadow
        // captured.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.equals("event event_settings_disable_push")));
    }

    @Test
    public void definitionRowsSetTheirOwnDefinition() {
        TextView download = (TextView) activity.findViewById(R.id.text_download_definition);
        TextView online = (TextView) activity.findViewById(R.id.text_online_definition);
        // The download definition starts at the mid label, which goes with stored value 2 under
        // the mapping traced below.
        assertEquals(activity.getString(R.string.resolution_mid_label), download.getText().toString());

        activity.findViewById(R.id.text_download_definition_item).performClick();
        // Chooser position p stores p + 1: position 0 stores 1 and shows the low label, and
        // position 2 stores 3 and shows the high label.
        choose(0);
        assertEquals(1, AppSettings.getDownloadDefinition(activity));
        // The online definition keeps its starting value of 2, so the two rows are stored
        // separately.
        assertEquals(2, AppSettings.getOnlineDefinition(activity));
        assertEquals(activity.getString(R.string.resolution_low_label), download.getText().toString());

        activity.findViewById(R.id.text_online_definition_item).performClick();
        choose(2);
        assertEquals(3, AppSettings.getOnlineDefinition(activity));
        assertEquals(1, AppSettings.getDownloadDefinition(activity));
        assertEquals(activity.getString(R.string.resolution_high_label), online.getText().toString());
    }

    @Test
    public void rowsOpenTheScreenTheirLabelNames() {
        assertEquals(AboutActivity.class.getName(), opened(R.id.text_about));
        assertEquals(SendFeedbackActivity.class.getName(), opened(R.id.text_feedback));
        assertEquals(UserAgrementActivity.class.getName(), opened(R.id.text_agreement));
        // the debug row is hidden; shown, it opens the debug screen
        activity.findViewById(R.id.text_download_path).setVisibility(android.view.View.VISIBLE);
        assertEquals(DebugSettingActivity.class.getName(), opened(R.id.text_download_path));
    }

    @Test
    public void clearDownloadsAsksThenDeletesTheOfflineData() throws Exception {
        // The file sits two folders deep under one course's offline path, so clearing must remove
        // whole trees, which the later check on the root folder covers.
        File lecture = new File(StoragePathUtil.getOfflineDataPath(activity, "c-java"), "video/l-1.mp4");
        lecture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(lecture)) {
            // 2048 zero bytes let the label be checked exactly: 2048 / 1024 = 2.00 KB.
            out.write(new byte[2048]);
        }
        // Rebuilt after the file exists so that the size the screen computes includes the file.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // text_version is the label that shows the offline data size.
        TextView size = (TextView) activity.findViewById(R.id.text_version);
        // The size appears after setup, so the looper is idled until the label carries a unit.
        TestEnvironment.idleMainUntil(() -> size.getText().toString().contains("KB"), 10000);
        assertEquals("2.00 KB", size.getText().toString());

        activity.findViewById(R.id.text_clear_cache).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file is still there while the confirmation is open; nothing is deleted before the
        // positive button is pressed.
        assertTrue(lecture.exists());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits both for the root offline folder to disappear and for the label to read 0.00 B,
        // since deleting and relabelling finish after the click returns.
        TestEnvironment.idleMainUntil(() -> !new File(StoragePathUtil.getOfflineDataPath(activity, null)).exists()
                && size.getText().toString().equals("0.00 B"), 10000);
        assertFalse(lecture.exists());
        assertEquals("0.00 B", size.getText().toString());
        // The progress dialog shown during the delete must be closed by the end.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void clearSearchHistoryEmptiesTheSuggestions() throws Exception {
        // the provider the manifest declares (Robolectric installs it on request), holding a query
        // saved as the search screen saves it
        String authority = "cn.welsadex.course.tv.SearchOnlineCourseHistoryProvider";
        Robolectric.setupContentProvider(SearchOnlineCourseHistoryProvider.class, authority);
        // saveRecentQuery writes on a background thread, which is why the count is polled below.
        new SearchRecentSuggestions(activity, authority, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
                .saveRecentQuery("java", null);
        // This path is the suggestions table that SearchRecentSuggestionsProvider serves.
        Uri saved = Uri.parse("content://" + authority + "/suggestions");
        TestEnvironment.idleMainUntil(() -> count(saved) == 1, 10000);
        assertEquals(1, count(saved));

        // username_container is the row that clears search history, as the dialog title checked
        // next shows.
        activity.findViewById(R.id.username_container).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_clear_search_his), shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets what the confirm click posted to the main thread run, including the toast, before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.hint_clear_history_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(saved));
    }

    /**
     * Returns -1 when the resolver gives no cursor, which keeps a missing provider distinct from
     * an empty table.
     */
    private int count(Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            return cursor == null ? -1 : cursor.getCount();
        }
    }

    @Test
    public void signOutClearsTheUser() {
        UserInfo user = new UserInfo();
        user.setId("u-alice");
        user.setToken("tok-alice");
        AccountManager.getInstance().saveUser(activity, user);
        assertTrue(AccountManager.getInstance().isLoggedIn());

        // A single click both clears the user and finishes the screen.
        activity.findViewById(R.id.text_log_out).performClick();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks a row and returns the class name of the activity it started, failing if no start was
     * recorded. Each call consumes one started intent from the queue, so calls made in sequence
     * each see their own.
     */
    private String opened(int rowId) {
        activity.findViewById(rowId).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    private static void choose(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser's ListView has no id to look up, so the dialog's decor view is searched for
        // it.
        ListView list = findList(dialog.getWindow().getDecorView());
        // Position and id are passed as the same value, and the click goes through the list's item
        // listener as a tap would.
        list.performItemClick(list.getChildAt(position), position, position);
        // Lets work the item click posted to the main thread finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView found, checking children in index order,
     * or null when the tree has none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
