package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.discover.introduce.ProviderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;

/**
 * The provider page, opened from a course page: the provider the course page hands over,
 * and its courses from the server, 20 to a page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ProviderPageTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @Test
    public void showsTheProviderAndPagesThroughItsCourses() throws Exception {
        // the course page's provider row opens the page with the provider it loaded
        Activity coursePage = Robolectric.buildActivity(CourseIntroduceActivity.class,
                new Intent().putExtra("course_id", "c-linux")).setup().get();
        Launcher.settle();
        coursePage.findViewById(R.id.course_provider).performClick();
        Intent intent = shadowOf(coursePage).getNextStartedActivity();
        assertEquals(ProviderDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProviderDetailActivity activity = Robolectric.buildActivity(ProviderDetailActivity.class, intent).setup().get();
        Launcher.settle();

        assertEquals("Lin Lake", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertEquals("Independent teacher of languages and tools.",
                ((TextView) activity.findViewById(R.id.text_introduce)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.list_provider_course);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Linux command line", PhoneDiscoverTest.texts(list, R.id.text_course_name).get(0));
        Launcher.save(activity, "phone-provider");

        // 25 courses: a full first page of 20, then the rest at the end of the list
        int columns = PhoneDiscoverTest.texts(list.getChildAt(list.getHeaderViewsCount() + 1), R.id.text_course_name).size();
        assertEquals((20 + columns - 1) / columns, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.setSelection(list.getAdapter().getCount() - 1);
        Launcher.settle();
        assertEquals((25 + columns - 1) / columns, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // a course opens its course page
        list.setSelection(0);
        Launcher.settle();
        activity.findViewById(R.id.layout_item).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals("c-linux", course.getStringExtra("course_id"));
    }
}
