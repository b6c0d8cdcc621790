/*
 * Drives MainActivityTV and CourseIntroduceActivityTV through Robolectric against StubServer.
 * TestEnvironment.idleUntil runs the main looper until answers from the server have filled the
 * lists and grids. The home grid is whichever child fragment of the home fragment is visible at
 * the moment. Titles are read only from the Course items in a grid's adapter, so any other item is
 * skipped. tearDown turns any StubServer outage off again, so an outage set in one test cannot
 * carry over to the next.
 */
package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivityTV;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.domain.entity.course.Course;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** The TV screens against the stand-in backend: home, course page, player hand-over, history. */
@RunWith(RobolectricTestRunner.class)
public class TvHomeTest {

    /**
     * Runs before every test: StubServer must be up before a screen sends its first request, and
     * the framework drawables must be loaded before any screen with a spinner is built.
     */
    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @After
    public void tearDown() {
        // Clears the outage even when aServerErrorShowsRetryAndRetryLoadsAgain fails before it
        // reaches its own clearProperty call.
        System.clearProperty(StubServer.OUTAGE);
    }

    @Test
    public void homeShowsTheCategoriesAndTheChosenCategoryCourses() throws Exception {
        // setup() takes the activity through create, start and resume, but the categories and
        // courses arrive later as network answers, hence the wait that follows.
        MainActivityTV tv = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        ListView categories = (ListView) tv.findViewById(R.id.category_container);
        // Both conditions are awaited because the category list and the visible grid can fill at
        // different times; the test expects StubServer to serve 4 categories.
        TestEnvironment.idleUntil(() -> categories.getCount() == 4 && !titles(visibleGrid(tv)).isEmpty());
        // row 0 is the root category: every free course, the cover flow above them
        assertTrue(titles(visibleGrid(tv)).containsAll(Arrays.asList("Java from scratch", "How networks work",
                "Linux command line", "Everyday English", "Sketching basics")));
        // Japanese kana must be missing from the root category's grid, so the grid cannot simply
        // be showing every course.
        assertFalse(titles(visibleGrid(tv)).contains("Japanese kana"));

        // A null view with position 2 selects that row as a tap would; the grid then reloads for
        // that category, so the exact one-title list is awaited instead of asserted at once.
        categories.performItemClick(null, 2, 0);
        TestEnvironment.idleUntil(() -> titles(visibleGrid(tv)).equals(Arrays.asList("Everyday English")));
    }

    @Test
    public void aServerErrorShowsRetryAndRetryLoadsAgain() throws Exception {
        // Setting OUTAGE to the category path makes that request fail, which is what brings up the
        // error container awaited below.
        System.setProperty(StubServer.OUTAGE, "/api/category");
        MainActivityTV tv = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        View error = tv.findViewById(R.id.page_error_container);
        TestEnvironment.idleUntil(() -> error.getVisibility() == View.VISIBLE);

        // The outage must be lifted before the retry, or the reload fails again and the category
        // list never becomes visible.
        System.clearProperty(StubServer.OUTAGE);
        error.findViewById(R.id.error_reload_btn).performClick();
        ListView categories = (ListView) tv.findViewById(R.id.category_container);
        TestEnvironment.idleUntil(() -> categories.getVisibility() == View.VISIBLE && categories.getCount() == 4);
    }

    @Test
    public void aCourseOpensItsPageAndALectureItsPlayerAndTheHistory() throws Exception {
        // Set before the home screen is built, so every later check of the active network sees
        // Wi-Fi.
        TestEnvironment.useWifi();
        MainActivityTV tv = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        TestEnvironment.idleUntil(() -> titles(visibleGrid(tv)).contains("How networks work"));
        GridView grid = visibleGrid(tv);
        // This searches for the adapter position because the grid may hold items that are not
        // Course, so an index into titles() can differ from the adapter position. The loop has no
        // bound and depends on the wait above having found the title.
        int position = 0;
        while (!(grid.getAdapter().getItem(position) instanceof Course)
                || !"How networks work".equals(((Course) grid.getAdapter().getItem(position)).getSubtitle())) {
            position++;
        }
        grid.performItemClick(null, position, 0);
        // The click only records an Intent on the shadow; the course page is not really started,
        // so the test builds it from that Intent below.
        Intent open = shadowOf(tv).getNextStartedActivity();
        assertEquals(CourseIntroduceActivityTV.class.getName(), open.getComponent().getClassName());

        CourseIntroduceActivityTV page = Robolectric.buildActivity(CourseIntroduceActivityTV.class, open).setup().get();
        ListView lectures = (ListView) page.findViewById(R.id.lecture_list);
        // The course page loads its lectures after setup; this course is expected to have 3.
        TestEnvironment.idleUntil(() -> lectures.getCount() == 3);
        assertEquals("How networks work", ((TextView) page.findViewById(R.id.course_title_text)).getText().toString());

        // Tapping the first lecture must start LectureStudyActivity; as with the course page, the
        // start is only recorded.
        lectures.performItemClick(null, 0, 0);
        assertEquals(LectureStudyActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the course just studied leads the watch history
        tv.findViewById(R.id.tab_discover).performClick();
        // After the tab switch the history grid may still be empty, so the test waits until it
        // holds at least one course before reading its first title.
        TestEnvironment.idleUntil(() -> !titles(historyGrid(tv)).isEmpty());
        assertEquals("How networks work", titles(historyGrid(tv)).get(0));
    }

    @Test
    public void anUnknownCourseShowsTheErrorState() throws Exception {
        // Uses a course_id that StubServer does not know, so the page's request fails and the
        // failed view must become visible.
        Intent open = new Intent().putExtra("course_id", "no-such-course");
        Activity page = Robolectric.buildActivity(CourseIntroduceActivityTV.class, open).setup().get();
        TestEnvironment.idleUntil(() -> page.findViewById(R.id.failed).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the grid of the first child fragment that is visible and has a view, or null if
     * there is none yet. titles() turns null into an empty list, so idleUntil can poll this before
     * the fragments exist.
     */
    private static GridView visibleGrid(MainActivityTV tv) {
        for (Fragment child : tv.homeFragment.getChildFragmentManager().getFragments()) {
            if (child != null && child.isVisible() && child.getView() != null) {
                return (GridView) child.getView().findViewById(R.id.gridview);
            }
        }
        return null;
    }

    private static GridView historyGrid(MainActivityTV tv) {
        // Unlike visibleGrid, this reads the discover fragment's view directly and needs that view
        // to exist already.
        return (GridView) tv.discoverFragment.getView().findViewById(R.id.grid_view);
    }

    /**
     * Collects the subtitles of Course items in adapter order; a null grid or adapter gives an
     * empty list. For an adapter holding [a non-Course item, course A, course B] the result is
     * [A's subtitle, B's subtitle].
     */
    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<String>();
        Adapter adapter = grid == null ? null : grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Course) {
                titles.add(((Course) adapter.getItem(i)).getSubtitle());
            }
        }
        return titles;
    }
}
