/*
 * Exercises MyCourseFragment and the study page against the StubServer. Each test registers and
 * enrols users, shows the fragment in a FragmentHost and, through page, waits for the pager's
 * Learning or Learned child to create its grid. cell then scans that grid's laid-out rows for a
 * visible course name. Activities the app starts are only recorded, so the tests build them by
 * hand from the recorded intents. The download test also reads lecture rows from the download
 * provider through status. The tall screen qualifier keeps more rows laid out, since both cell and
 * FragmentHost.row search only existing child views.
 */
package cn.welsadex.course.control.my.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import cn.welsadex.course.FragmentHost;
import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.core.DownloadService;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.control.my.StudyCourseTest;
import cn.welsadex.course.control.my.detail.CourseDetailFragment;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVideoView;

import stub.StubServer;

/**
 * My courses: the signed-in user's learning list from the server, a course opening its study
 * page, a course watched to its end moving to the finished list, removing a course, the sign-in
 * prompt, the empty tip and the saved list offline; the study page's download menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MyCoursesTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        // Each test starts on Wi-Fi; the offline test clears the active network itself.
        TestEnvironment.useWifi();
    }

    @Test
    public void theLearningListOpensACourseAndRemovesOne() throws Exception {
        UserInfo user = StandInUsers.register("mine");
        StandInUsers.enrol(user, "c-java");
        StandInUsers.enrol(user, "c-net");
        StandInUsers.signIn(user);
        FragmentHost host = FragmentHost.show(new MyCourseFragment());
        ListView grid = page(host, LearningFragment.class);
        TestEnvironment.idleUntil(() -> cell(grid, "Java from scratch") != null);

        // The cell's "more" view starts CourseStudyActivity with the course as a parcelable. That
        // course's title carries the id c-java.
        cell(grid, "Java from scratch").findViewById(R.id.more).performClick();
        Intent study = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("c-java", ((Course) study.getParcelableExtra("course")).getTitle());
        // Robolectric does not launch started activities, so the recorded intent is used to build
        // the study page directly.
        CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, study).setup().get();
        ListView lectures = (ListView) page.findViewById(R.id.lectures);
        TestEnvironment.idleUntil(() -> lectures != null && FragmentHost.row(lectures, R.id.name, "Installing the tools") != null);
        // each tab's first rows open below the page header and its tab bar
        int headerBottom = page.findViewById(R.id.header).getBottom();
        String section = page.getString(R.string.course_detail_group_title, "1");
        // A row whose top is at or below the header's bottom is not hidden under the page header.
        assertTrue(FragmentHost.row(lectures, R.id.title, section).getTop() >= headerBottom);
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.pager)).setCurrentItem(2, false);
        ListView discussions = (ListView) page.findViewById(R.id.xListView);
        // Waits for a discussion the server already holds for c-java, then checks that it too
        // opens below the header.
        TestEnvironment.idleUntil(() -> FragmentHost.row(discussions, R.id.discussItemName, "alice") != null);
        assertTrue(FragmentHost.row(discussions, R.id.discussItemName, "alice").getTop() >= headerBottom);

        cell(grid, "Java from scratch").findViewById(R.id.downloadButton).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is either the list itself or a view containing android.R.id.list,
        // and both cases are handled.
        ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list);
        if (items == null) items = (ListView) popup.getContentView();
        // The first item leads to a confirmation. Once accepted, the Java cell leaves the grid
        // while the other course stays.
        items.performItemClick(items.getChildAt(0), 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnvironment.idleUntil(() -> cell(grid, "Java from scratch") == null);
        assertNotNull(cell(grid, "How networks work"));
        String mine = StandInUsers.call("GET", ApiUrls.getUserUrlHttps() + "/" + user.getId() + "/course?token=" + user.getToken(), null);
        // The user's course list at the server no longer names c-java. The response body serves as
        // the failure message.
        assertFalse(mine, mine.contains("c-java"));
    }

    /** Each lecture watched online: the course moves from the Learning list to the Finished list. */
    @Test
    public void aCourseWhoseLecturesAreAllWatchedMovesToTheFinishedList() throws Exception {
        UserInfo user = StandInUsers.register("watch");
        StandInUsers.enrol(user, "c-net");
        StandInUsers.signIn(user);
        ListView learning = page(FragmentHost.show(new MyCourseFragment()), LearningFragment.class);
        TestEnvironment.idleUntil(() -> cell(learning, "How networks work") != null);

        // The Java course from StudyCourseTest serves as a template, with title and subtitle
        // changed to the network course. The title holds the id.
        Course net = StudyCourseTest.javaCourse();
        net.setTitle("c-net");
        net.setSubtitle("How networks work");
        FragmentHost study = FragmentHost.show(CourseDetailFragment.newInstance(net, 1));
        ListView lectures = (ListView) study.findViewById(R.id.lectures);
        for (String name : new String[] {"Addresses and names", "Packets", "Layers"}) {
            TestEnvironment.idleUntil(() -> FragmentHost.row(lectures, R.id.name, name) != null);
            FragmentHost.row(lectures, R.id.name, name).performClick();
            // Each lecture click starts LectureStudyActivity. The test builds it and waits until
            // its VideoView has been given a URI before moving to the next lecture.
            Activity player = Robolectric.buildActivity(LectureStudyActivity.class, shadowOf(study).getNextStartedActivity()).setup().get();
            ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.player_video));
            TestEnvironment.idleUntil(() -> video.getVideoURIString() != null);
        }

        // A fresh MyCourseFragment loads the lists again, so the course now shows under Learned
        // and the Learning page shows its empty tip.
        FragmentHost again = FragmentHost.show(new MyCourseFragment());
        ListView finished = page(again, LearnedFragment.class);
        TestEnvironment.idleUntil(() -> cell(finished, "How networks work") != null);
        View noneLeft = page(again, LearningFragment.class).findViewById(R.id.empty_tips_item);
        TestEnvironment.idleUntil(() -> noneLeft.getVisibility() == View.VISIBLE);
    }

    /** The study page's menu: download all, then delete all, each following the menu state. */
    @Test
    public void theStudyPageMenuDownloadsAndDeletesTheCourse() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1 << 20 is 1,048,576, given here as the block count, free blocks and available blocks
        // alike.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        UserInfo user = StandInUsers.register("menu");
        StandInUsers.enrol(user, "c-java");
        StandInUsers.signIn(user);
        // The download service was only recorded as started. Building it from that intent and
        // calling startCommand brings it up for the menu actions.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        Intent open = new Intent(app, CourseStudyActivity.class).putExtra("course", StudyCourseTest.javaCourse());
        org.robolectric.android.controller.ActivityController<CourseStudyActivity> controller =
                Robolectric.buildActivity(CourseStudyActivity.class, open).setup();
        CourseStudyActivity page = controller.get();
        TestEnvironment.idleUntil(() -> page.findViewById(R.id.lectures) != null
                && FragmentHost.row((ListView) page.findViewById(R.id.lectures), R.id.name, "Installing the tools") != null);
        controller.visible();
        android.view.Menu menu = shadowOf(page).getOptionsMenu();
        // Before any download, follow becomes enabled while remove stays disabled.
        TestEnvironment.idleUntil(() -> menu.findItem(R.id.action_follow).isEnabled());
        assertFalse(menu.findItem(R.id.action_remove).isEnabled());

        // Follow downloads all five lectures. The menu then swaps, enabling remove and disabling
        // follow.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_follow));
        String[] ids = {"l-java-1", "l-java-2", "l-java-3", "l-java-4", "l-java-5"};
        // the engine takes the five one after another, each after its address is fetched
        TestEnvironment.idleMainUntil(() -> java.util.Arrays.stream(ids).allMatch(id -> status(id) == 200), 40000);
        assertTrue(java.util.Arrays.stream(ids).allMatch(id -> status(id) == 200));
        TestEnvironment.idleUntil(() -> menu.findItem(R.id.action_remove).isEnabled() && !menu.findItem(R.id.action_follow).isEnabled());

        assertTrue(shadowOf(page).clickMenuItem(R.id.action_remove));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // -1 is what status returns when no row is left, so all five download records were
        // removed. The menu then swaps back.
        TestEnvironment.idleUntil(() -> java.util.Arrays.stream(ids).allMatch(id -> status(id) == -1));
        TestEnvironment.idleUntil(() -> menu.findItem(R.id.action_follow).isEnabled() && !menu.findItem(R.id.action_remove).isEnabled());
    }

    /**
     * Queries the download provider for the lecture's status column. It returns -1 when no row
     * matches and always closes the cursor.
     */
    private static int status(String lectureId) {
        android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                DownloadContract.ALL_DOWNLOADS_URI, new String[] {"status"}, "lecture_ID = ?", new String[] {lectureId}, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void signedOutShowsTheSignInPrompt() throws Exception {
        FragmentHost host = FragmentHost.show(new MyCourseFragment());
        // The sign-in prompt is a sibling of the grid, so it is looked up from the grid's parent.
        View prompt = ((View) page(host, LearningFragment.class).getParent()).findViewById(R.id.learning_not_login_view);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCourseShowsTheEmptyTipAndOfflineTheSavedList() throws Exception {
        UserInfo user = StandInUsers.register("empty");
        StandInUsers.signIn(user);
        FragmentHost host = FragmentHost.show(new MyCourseFragment());
        View tip = page(host, LearningFragment.class).findViewById(R.id.empty_tips_item);
        TestEnvironment.idleUntil(() -> tip.getVisibility() == View.VISIBLE);

        StandInUsers.enrol(user, "c-linux");
        FragmentHost again = FragmentHost.show(new MyCourseFragment());
        ListView grid = page(again, LearningFragment.class);
        // Waits until the grid is visible with more than one child, meaning the enrolled course
        // has been laid out.
        TestEnvironment.idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 1);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline to the next fragment.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built with no network, this third fragment must still fill its grid, so it draws on the
        // list loaded before.
        FragmentHost offline = FragmentHost.show(new MyCourseFragment());
        ListView saved = page(offline, LearningFragment.class);
        TestEnvironment.idleUntil(() -> saved.getVisibility() == View.VISIBLE && saved.getChildCount() > 1);
    }

    /** The grid cell showing this course name, or null. */
    private static View cell(ListView grid, String name) {
        // Each grid child holds a layout_grid_row of cells. The scan goes row by row, then cell by
        // cell.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i).findViewById(R.id.layout_grid_row);
            if (row instanceof android.view.ViewGroup) {
                android.view.ViewGroup cells = (android.view.ViewGroup) row;
                for (int c = 0; c < cells.getChildCount(); c++) {
                    android.widget.TextView label = (android.widget.TextView) cells.getChildAt(c).findViewById(R.id.course_name);
                    // Only visible cells count, so a hidden cell still carrying an old label does
                    // not match.
                    if (label != null && cells.getChildAt(c).getVisibility() == View.VISIBLE && name.equals(label.getText().toString())) {
                        return cells.getChildAt(c);
                    }
                }
            }
        }
        return null;
    }

    /** The grid of the tab page of this fragment class, once the pager has made it. */
    private static ListView page(FragmentHost host, Class<?> type) throws InterruptedException {
        // The host's first fragment is the MyCourseFragment; page waits until its pager has made
        // the wanted child with a view.
        MyCourseFragment courses = (MyCourseFragment) host.getSupportFragmentManager().getFragments().get(0);
        TestEnvironment.idleUntil(() -> grid(courses, type) != null);
        return grid(courses, type);
    }

    private static ListView grid(MyCourseFragment courses, Class<?> type) {
        // getFragments can be null before any child fragment is added, and that case is treated as
        // not yet made.
        if (courses.getChildFragmentManager().getFragments() == null) return null;
        for (android.support.v4.app.Fragment f : courses.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (ListView) f.getView().findViewById(R.id.grid_view);
        }
        return null;
    }
}
