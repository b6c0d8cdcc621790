package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.control.discover.category.CategoryCoursesActivity;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;

/**
 * Discover and one category's courses on the stand-in server's catalogue: the root
 * category's subcategories, free courses and banners, the list by enrolments, a category's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhoneDiscoverTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @Test
    public void discoverShowsFeaturedCategoriesAndRankedCourses() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        ViewPager pager = (ViewPager) host.findViewById(R.id.course_pager);
        // signed out, the home screen opens on discover, and discover on the featured page: banners
        // and the root category's free courses, in server order
        assertEquals(1, pager.getCurrentItem());
        View featured = pager.findViewById(R.id.list_vgrid);
        assertEquals(View.VISIBLE, featured.getVisibility());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.coverflowContainer).getVisibility());
        assertEquals(Arrays.asList("Java from scratch", "How networks work", "Linux command line"),
                texts(featured, R.id.item_course_title).subList(0, 3));
        Launcher.save(host, "phone-discover-featured");

        // a course opens the course page with its id
        featured.findViewById(R.id.item_course_overlay).performClick();
        Intent course = shadowOf(host).getNextStartedActivity();
        assertEquals("cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity",
                course.getComponent().getClassName());
        assertEquals("c-java", course.getStringExtra("course_id"));

        // the ranked list: most enrolments first, numbered
        pager.setCurrentItem(2, false);
        Launcher.settle();
        View ranked = pager.findViewById(android.R.id.list);
        assertEquals("1. Everyday English", texts(ranked, R.id.item_course_title).get(0));
        Launcher.save(host, "phone-discover-ranked");

        // categories: drag the first to the last place; the order is kept for the next start
        pager.setCurrentItem(0, false);
        Launcher.settle();
        ListView categories = (ListView) pager.findViewById(R.id.fragment_category_listview);
        assertEquals(Arrays.asList("Computing", "Languages", "Arts"), texts(categories, R.id.item_category_title_view));
        Launcher.save(host, "phone-discover-categories");
        drag(categories, 0, 2);
        assertEquals(Arrays.asList("Languages", "Arts", "Computing"), texts(categories, R.id.item_category_title_view));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        ViewPager pager2 = (ViewPager) again.findViewById(R.id.course_pager);
        ListView restored = (ListView) pager2.findViewById(R.id.fragment_category_listview);
        assertEquals(Arrays.asList("Languages", "Arts", "Computing"), texts(restored, R.id.item_category_title_view));

        // a category opens its own page
        restored.performItemClick(restored.getChildAt(2), 2, restored.getItemIdAtPosition(2));
        Intent category = shadowOf(again).getNextStartedActivity();
        assertEquals(CategoryCoursesActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("5461d663f4566012910a7d90", ((CategoryEntity) category.getParcelableExtra("course_entity")).getId());
    }

    @Test
    public void categoryPageHasItsSubcategoryTabs() throws Exception {
        CategoryEntity computing = new CategoryEntity();
        computing.setId("5461d663f4566012910a7d90");
        computing.setName("Computing");
        computing.setIconUrl("http://course.coursesite.example/img/category/5461d663f4566012910a7d90.png");
        Intent intent = new Intent().putExtra("course_entity", computing);
        ActivityController<CategoryCoursesActivity> controller =
                Robolectric.buildActivity(CategoryCoursesActivity.class, intent).setup();
        CategoryCoursesActivity activity = controller.get();
        Launcher.settle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.act_category_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("Computing", "Programming", "Networks"), Arrays.asList(
                pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        // the parent's page: its free courses (the subcategories' included)
        assertEquals(Arrays.asList("Java from scratch", "How networks work", "Linux command line"),
                texts(pager.findViewById(R.id.list_vgrid), R.id.item_course_title));
        Launcher.save(activity, "phone-category");

        pager.setCurrentItem(1, false);
        Launcher.settle();
        View programming = visiblePage(pager);
        assertEquals(Arrays.asList("1. Java from scratch", "2. Python for data"),
                texts(programming.findViewById(android.R.id.list), R.id.item_course_title));
        Launcher.save(activity, "phone-category-programming");
    }

    @Test
    public void aFailedCategoryPageLoadsAgainOnATap() throws Exception {
        CategoryEntity arts = new CategoryEntity();
        arts.setId("cat-arts");
        arts.setName("Arts");
        Intent intent = new Intent().putExtra("course_entity", arts);
        System.setProperty(StubServer.OUTAGE, "/api/category/cat-arts/subcategories");
        try {
            CategoryCoursesActivity activity = Robolectric.buildActivity(CategoryCoursesActivity.class, intent).setup().get();
            Launcher.settle();
            View error = activity.findViewById(R.id.error_view);
            assertEquals(View.VISIBLE, error.getVisibility());

            System.clearProperty(StubServer.OUTAGE);
            error.performClick();
            Launcher.settle();
            assertEquals(View.INVISIBLE, error.getVisibility());
            // Arts has no subcategories: the one page, without tabs
            ViewPager pager = (ViewPager) activity.findViewById(R.id.act_category_view_pager);
            assertEquals(1, pager.getAdapter().getCount());
            assertEquals(View.GONE, activity.findViewById(R.id.act_category_indicator).getVisibility());
            assertEquals("Sketching basics", texts(pager, R.id.item_course_title).get(0));
        } finally {
            System.clearProperty(StubServer.OUTAGE);
        }
    }

    /** The page the pager shows now. */
    private static View visiblePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Long-press a row and drop it on another, as the user drags. */
    private static void drag(ListView list, int from, int to) {
        View row = list.getChildAt(from);
        View target = list.getChildAt(to);
        float x = list.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, row.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 50));
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, target.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x, target.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views with this id under root, top to bottom. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }
}
