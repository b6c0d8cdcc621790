package cn.welsadex.course.control.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.welsadex.course.FragmentHost;
import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.core.DownloadService;
import cn.welsadex.course.control.download.course.ui.course.DownloadCourseActivity;
import cn.welsadex.course.control.download.course.ui.lecture.LectureDownloadActivity;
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

import stub.StubServer;

/**
 * A lecture downloaded from the study screen's lecture list: the download service fetches its file
 * from the address the server gives, and the downloads screens list it.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDownloadTest {

    private Application app;
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void aDownloadedLectureComesFromTheServerAndPlaysFromTheDownloadsScreen() throws Exception {
        UserInfo user = signInAndStartService("downloader");
        FragmentHost host = FragmentHost.show(CourseDetailFragment.newInstance(StudyCourseTest.javaCourse(), 1));
        ListView lectures = (ListView) host.findViewById(R.id.lectures);
        StudyCourseTest.idleUntil(() -> FragmentHost.row(lectures, R.id.name, "Installing the tools") != null);

        // the first tap shows the download notice; after it the tap downloads
        downloadIcon(lectures, "Installing the tools").performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.label_i_know), notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, status("l-java-1"));
        downloadIcon(lectures, "Installing the tools").performClick();

        String[] row = {"uri", "status", "_data", "video_id", "download_type", "quality"};
        StudyCourseTest.idleUntil(() -> DownloadContract.isStatusCompleted(status("l-java-1")));
        String[] values = query("l-java-1", row);
        assertEquals("200", values[1]);
        assertEquals("v-java-1", values[3]);
        assertEquals("2", values[4]);
        // download definition 2 (the default) takes the "high" address
        assertEquals("http://course.coursesite.example/media/v-java-1/20.mp4", values[0]);
        assertEquals("1", values[5]);
        File file = new File(StoragePathUtil.getVideoPath(app, user.getId()), "l-java-1.0");
        assertEquals(file.getCanonicalPath(), new File(values[2]).getCanonicalPath());
        try (InputStream in = new URL(values[0]).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        // the downloads screen lists the course, and its lecture page the downloaded lecture
        DownloadCourseActivity courses = Robolectric.buildActivity(DownloadCourseActivity.class).setup().get();
        ListView grid = (ListView) courses.findViewById(R.id.listView);
        StudyCourseTest.idleUntil(() -> FragmentHost.row(grid, R.id.courseTitle, "Java from scratch") != null);
        View course = FragmentHost.row(grid, R.id.courseTitle, "Java from scratch").findViewById(R.id.background);
        ((View) course.getParent()).performClick();
        Intent open = shadowOf(courses).getNextStartedActivity();
        assertEquals(LectureDownloadActivity.class.getName(), open.getComponent().getClassName());

        LectureDownloadActivity lecturePage = Robolectric.buildActivity(LectureDownloadActivity.class, open).setup().get();
        StudyCourseTest.idleUntil(() -> downloadedRow(lecturePage) != null);
        Button action = (Button) downloadedRow(lecturePage).findViewById(R.id.download_action);
        assertEquals(lecturePage.getString(R.string.play_video), action.getText().toString());
        action.performClick();
        Intent play = shadowOf(lecturePage).getNextStartedActivity();
        assertEquals(LectureStudyActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("l-java-1", play.getStringExtra("lecture_id"));
    }

    private UserInfo signInAndStartService(String name) throws Exception {
        UserInfo user = StandInUsers.register(name);
        StandInUsers.enrol(user, "c-java");
        StandInUsers.signIn(user);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        return user;
    }

    private static View downloadIcon(ListView lectures, String title) {
        return FragmentHost.row(lectures, R.id.name, title).findViewById(R.id.left_area);
    }

    /** The row of lecture 1 on the page of downloaded lectures, the page the screen opens on. */
    private static View downloadedRow(LectureDownloadActivity page) {
        ViewPager pager = (ViewPager) page.findViewById(R.id.lecture_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.content_view);
            if (list != null && list.getVisibility() == View.VISIBLE && pager.getCurrentItem() == 1) {
                View row = FragmentHost.row((ListView) list, R.id.download_file_name, "1.Installing the tools");
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private int status(String lectureId) {
        String value = query(lectureId, new String[] {"status"})[0];
        return value == null ? -1 : Integer.parseInt(value);
    }

    private String[] query(String lectureId, String[] columns) {
        String[] values = new String[columns.length];
        Cursor cursor = app.getContentResolver().query(DownloadContract.ALL_DOWNLOADS_URI, columns,
                "lecture_ID = ?", new String[] {lectureId}, null);
        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < columns.length; i++) {
                    values[i] = cursor.getString(i);
                }
            }
        } finally {
            cursor.close();
        }
        return values;
    }
}
