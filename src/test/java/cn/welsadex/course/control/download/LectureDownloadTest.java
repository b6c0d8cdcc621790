/*
 * Drives the lecture download flow end to end under Robolectric. Each test registers, enrols and
 * signs in a user through StandInUsers, starts DownloadService from the intent the sign-in sends,
 * and taps a lecture's download icon on the study screen's lecture list. Progress is read back by
 * querying the download provider's rows by lecture_ID. The downloads screen and its lecture page
 * are built from the intents the previous screen started. The tests then check the stored file
 * against the server's bytes, the mobile-data prompt, playback of the local file, and the removal
 * of rows, records and files.
 */
package cn.welsadex.course.control.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.VideoView;

import cn.welsadex.course.FragmentHost;
import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.core.DownloadService;
import cn.welsadex.course.control.download.course.ui.course.DownloadCourseActivity;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.control.download.course.database.CourseDownloadManager;
import cn.welsadex.course.control.download.course.ui.lecture.LectureDownloadActivity;
import cn.welsadex.course.control.download.course.ui.lecture.LectureListFragment;
import cn.welsadex.course.control.my.StudyCourseTest;
import cn.welsadex.course.control.my.detail.CourseDetailFragment;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.StoragePathUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVideoView;

import stub.StubServer;

/**
 * A lecture downloaded from the study screen's lecture list: the download service fetches its file
 * from the address the server gives, and the downloads screens list it.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDownloadTest {

    private Application app;
    /**
     * Set by signInAndStartService so that tearDown can destroy the service each test started; it
     * stays null if a test fails before that point.
     */
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() {
        // The first test reads the download address again with URL.openStream, so the stub server
        // must be answering before any test runs.
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1 << 20 = 1048576 blocks as the block count, the free blocks and the available
        // blocks of external storage, so the storage reports free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // Sets Wi-Fi as the active network; the mobile-data test replaces it after setUp.
        TestEnvironment.useWifi();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void aDownloadedLectureComesFromTheServerAndPlaysFromTheDownloadsScreen() throws Exception {
        // The returned user's id names the video directory where the downloaded file is expected.
        UserInfo user = signInAndStartService("downloader");
        downloadFromLectureList("Installing the tools");

        // Column order matters because query returns values by index: values[0] is uri, [1]
        // status, [2] _data, [3] video_id, [4] download_type and [5] quality.
        String[] row = {"uri", "status", "_data", "video_id", "download_type", "quality"};
        // Waits for any completed status rather than for 200, so a failed download shows up as a
        // wrong status in the assertion below instead of a wait that never ends.
        TestEnvironment.idleUntil(() -> DownloadContract.isStatusCompleted(status("l-java-1")));
        String[] values = query("l-java-1", row);
        assertEquals("200", values[1]);
        assertEquals("v-java-1", values[3]);
        assertEquals("2", values[4]);
        // download definition 2 (the default) takes the "high" address
        assertEquals("http://course.coursesite.example/media/v-java-1/20.mp4", values[0]);
        assertEquals("1", values[5]);
        // The expected path is the user's video directory plus the lecture id with a .0 suffix.
        // Both sides are made canonical because _data may write the same path differently.
        File file = new File(StoragePathUtil.getVideoPath(app, user.getId()), "l-java-1.0");
        assertEquals(file.getCanonicalPath(), new File(values[2]).getCanonicalPath());
        // Fetches the same address again and compares the bytes, so the stored file must match
        // what the server sends, in full.
        try (InputStream in = new URL(values[0]).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        // the downloads screen lists the course, and its lecture page the downloaded lecture
        LectureDownloadActivity lecturePage = openLecturePage();
        // Index 1 selects the downloaded page; the row exists only after that page has loaded and
        // laid out its list.
        TestEnvironment.idleUntil(() -> lectureRow(lecturePage, 1) != null);
        Button action = (Button) lectureRow(lecturePage, 1).findViewById(R.id.download_action);
        assertEquals(lecturePage.getString(R.string.play_video), action.getText().toString());
        // Tapping Play starts LectureStudyActivity instead of playing in place. The test checks
        // the started intent and then builds the activity from it by hand, since Robolectric does
        // not launch started activities.
        action.performClick();
        Intent play = shadowOf(lecturePage).getNextStartedActivity();
        assertEquals(LectureStudyActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("l-java-1", play.getStringExtra("lecture_id"));
        // the player takes the downloaded file, not the server's address
        Activity player = Robolectric.buildActivity(LectureStudyActivity.class, play).setup().get();
        // Reads the shadow of the player's VideoView to see which URI was handed to it.
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.player_video));
        TestEnvironment.idleUntil(() -> video.getVideoURIString() != null);
        assertEquals("file://" + values[2], video.getVideoURIString());
    }

    /** Downloads use Wi-Fi unless the user allows mobile data for the waiting lecture. */
    @Test
    public void onMobileDataADownloadWaitsUntilTheUserAllowsMobileData() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Replaces the Wi-Fi network from setUp with a connected, available network of type
        // TYPE_MOBILE before the service starts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        signInAndStartService("mobile");
        downloadFromLectureList("Installing the tools");
        // In this flow, 196 is the status the row holds while it waits for mobile data to be
        // allowed, so the test waits for 196 rather than for a completed status.
        TestEnvironment.idleUntil(() -> status("l-java-1") == 196);

        LectureDownloadActivity lecturePage = openLecturePage();
        TestEnvironment.idleUntil(() -> lectureRow(lecturePage, 0) != null);
        Button action = (Button) lectureRow(lecturePage, 0).findViewById(R.id.download_action);
        // A waiting download appears on page 0, the downloading page, with the resume action.
        assertEquals(lecturePage.getString(R.string.resume_download), action.getText().toString());
        action.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(lecturePage.getString(R.string.use_mobile_data_promt),
                shadowOf(ask).getTitle().toString());
        // Until the dialog is confirmed the row stays at 196, so the prompt alone starts nothing.
        assertEquals(196, status("l-java-1"));
        // Confirming allows mobile data for this lecture, and the download then runs through to
        // 200.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnvironment.idleUntil(() -> status("l-java-1") == 200);
    }

    /** Deleting the downloaded lectures of a course removes their rows, records and files. */
    @Test
    public void deletingAllDownloadedLecturesRemovesRowsRecordsAndFiles() throws Exception {
        UserInfo user = signInAndStartService("cleaner");
        downloadFromLectureList("Installing the tools");
        TestEnvironment.idleUntil(() -> status("l-java-1") == 200);
        File file = new File(StoragePathUtil.getVideoPath(app, user.getId()), "l-java-1.0");
        assertTrue(file.exists());

        LectureDownloadActivity lecturePage = openLecturePage();
        TestEnvironment.idleUntil(() -> lectureRow(lecturePage, 1) != null);
        Toolbar toolbar = (Toolbar) lecturePage.findViewById(R.id.toolbar);
        // The clear menu item must be visible once a downloaded lecture is listed.
        assertTrue(toolbar.getMenu().findItem(R.id.lecture_download_clear).isVisible());
        // Runs the clear action, then confirms its dialog with the positive button.
        toolbar.getMenu().performIdentifierAction(R.id.lecture_download_clear, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for the row and the file to be gone together; status returns -1 once query finds
        // no row.
        TestEnvironment.idleUntil(() -> status("l-java-1") == -1 && !file.exists());
        // Beyond the provider row, both the lecture record and the course record c-java in
        // CourseDownloadManager must be gone.
        assertNull(CourseDownloadManager.getInstance(app).getLecture("l-java-1"));
        assertNull(CourseDownloadManager.getInstance(app).getCourseDao().load("c-java"));
    }

    /** A lecture deleted after the downloads screen deleted its course leaves no record behind. */
    @Test
    public void deletingALectureOfACourseDeletedOnTheDownloadsScreenLeavesNoRecord() throws Exception {
        signInAndStartService("twice");
        downloadFromLectureList("Installing the tools");
        DownloadCourseActivity courses = openDownloadsScreen();
        ((Toolbar) courses.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.delete_all_download, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-thread work from the confirm, so the course record check below
        // sees its result.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CourseDownloadManager.getInstance(app).getCourseDao().load("c-java"));

        // the study page's delete of the lecture, as its confirm dialog makes it
        CourseDownloads.removeDownloads(app, "l-java-1");
        // Removing the downloads of a lecture whose course record is already gone must still leave
        // no lecture record.
        assertNull(CourseDownloadManager.getInstance(app).getLecture("l-java-1"));
    }

    /** Signed in as the test's user, the lecture's download icon on the study screen tapped. */
    private void downloadFromLectureList(String title) throws Exception {
        // Shows the course detail fragment for the test course in a bare host, then waits until a
        // lecture with this title is listed.
        FragmentHost host = FragmentHost.show(CourseDetailFragment.newInstance(StudyCourseTest.javaCourse(), 1));
        ListView lectures = (ListView) host.findViewById(R.id.lectures);
        TestEnvironment.idleUntil(() -> FragmentHost.row(lectures, R.id.name, title) != null);

        // the first tap shows the download notice; after it the tap downloads
        downloadIcon(lectures, title).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.label_i_know), notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the notice downloads nothing: no provider row exists yet, so status gives -1.
        assertEquals(-1, status("l-java-1"));
        // The second tap, made after the notice was seen, creates the lecture record before the
        // click returns, as the assertion right after it shows.
        downloadIcon(lectures, title).performClick();
        assertNotNull(CourseDownloadManager.getInstance(app).getLecture("l-java-1"));
    }

    /** The downloads screen, then the lecture page of the course tapped there. */
    private static LectureDownloadActivity openLecturePage() throws Exception {
        DownloadCourseActivity courses = openDownloadsScreen();
        ListView grid = (ListView) courses.findViewById(R.id.listView);
        // Finds the course row by title; the click below goes to the parent of the row's
        // background view.
        View course = FragmentHost.row(grid, R.id.courseTitle, "Java from scratch").findViewById(R.id.background);
        ((View) course.getParent()).performClick();
        // The downloads screen opens the lecture page by intent. The test checks the target class
        // and builds the activity from that same intent.
        Intent open = shadowOf(courses).getNextStartedActivity();
        assertEquals(LectureDownloadActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(LectureDownloadActivity.class, open).setup().get();
    }

    /** The downloads screen, once it lists the course. */
    private static DownloadCourseActivity openDownloadsScreen() throws Exception {
        DownloadCourseActivity courses = Robolectric.buildActivity(DownloadCourseActivity.class).setup().get();
        ListView grid = (ListView) courses.findViewById(R.id.listView);
        // Returns only after the course is listed, so callers can click its row at once.
        TestEnvironment.idleUntil(() -> FragmentHost.row(grid, R.id.courseTitle, "Java from scratch") != null);
        return courses;
    }

    private UserInfo signInAndStartService(String name) throws Exception {
        UserInfo user = StandInUsers.register(name);
        StandInUsers.enrol(user, "c-java");
        StandInUsers.signIn(user);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the intent the sign-in sent and delivers that intent with flags
        // 0 and start id 1. Keeping the controller lets tearDown destroy the service.
        service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        return user;
    }

    private static View downloadIcon(ListView lectures, String title) {
        // The download icon is the row's left_area view, not the whole row.
        return FragmentHost.row(lectures, R.id.name, title).findViewById(R.id.left_area);
    }

    /** The row of lecture 1 on page 0 (downloading) or 1 (downloaded), once laid out. */
    private static View lectureRow(LectureDownloadActivity page, int type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Fragment types are one higher than the page index: page 0 matches getType() == 1 and
            // page 1 matches getType() == 2. Fragments that have no view yet are skipped.
            if (f instanceof LectureListFragment && ((LectureListFragment) f).getType() == type + 1 && f.getView() != null) {
                ListView list = (ListView) f.getView().findViewById(R.id.content_view);
                // A list that is not VISIBLE counts as not ready, so callers polling with
                // idleUntil keep waiting.
                if (list.getVisibility() == View.VISIBLE) {
                    // Rows are matched by the displayed name, which puts the lecture number first:
                    // lecture 1 shows as 1.Installing the tools.
                    return FragmentHost.row(list, R.id.download_file_name, "1.Installing the tools");
                }
            }
        }
        // null means there is no such page or row yet.
        return null;
    }

    private int status(String lectureId) {
        String value = query(lectureId, new String[] {"status"})[0];
        // Returns -1 when there is no row, because query leaves every value null when nothing
        // matches the lecture_ID.
        return value == null ? -1 : Integer.parseInt(value);
    }

    private String[] query(String lectureId, String[] columns) {
        String[] values = new String[columns.length];
        // Searches all downloads by the lecture_ID column instead of reading one row URI; only the
        // first matching row is read.
        Cursor cursor = app.getContentResolver().query(DownloadContract.ALL_DOWNLOADS_URI, columns,
                "lecture_ID = ?", new String[] {lectureId}, null);
        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < columns.length; i++) {
                    // getString returns each column as text, which is why callers compare status
                    // as "200" and why status parses it.
                    values[i] = cursor.getString(i);
                }
            }
        } finally {
            cursor.close();
        }
        return values;
    }
}
