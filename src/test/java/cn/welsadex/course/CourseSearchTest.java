package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.control.search.SearchOnlineCourseResultActivity;
import cn.welsadex.course.control.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Course search: the ACTION_SEARCH intent the search view sends, results from the server's
 * keyword search, a full page of 20 loading the next one, and the query kept by the app's recent
 * suggestions provider until settings clears the search history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CourseSearchTest {

    static final Uri SUGGESTIONS = Uri.parse(
            "content://cn.welsadex.course.tv.SearchOnlineCourseHistoryProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY);

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    static SearchOnlineCourseResultActivity search(String query) throws Exception {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        SearchOnlineCourseResultActivity activity =
                Robolectric.buildActivity(SearchOnlineCourseResultActivity.class, intent).setup().get();
        Launcher.settle();
        return activity;
    }

    @Test
    public void resultsPageOnAndTheQueryIsSuggestedLater() throws Exception {
        SearchOnlineCourseResultActivity activity = search("evening");
        ListView grid = (ListView) activity.findViewById(R.id.gl_search_result);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // 21 evening talks: a first page of 20, two to a row
        assertEquals(10, grid.getAdapter().getCount() - grid.getHeaderViewsCount() - grid.getFooterViewsCount());
        assertEquals("Evening talk 01", PhoneDiscoverTest.texts(grid, R.id.item_course_title).get(0));
        Launcher.save(activity, "phone-search");

        // the end of a full page asks for the next one
        grid.setSelection(grid.getAdapter().getCount() - 1);
        Launcher.settle();
        assertEquals(11, grid.getAdapter().getCount() - grid.getHeaderViewsCount() - grid.getFooterViewsCount());
        assertTrue(PhoneDiscoverTest.texts(grid, R.id.item_course_title).contains("Evening talk 21"));

        assertEquals(listOf("evening"), suggestions("eve"));

        // settings' "clear search history" empties them
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.username_container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertEquals(listOf(), suggestions("eve", 10));
    }

    @Test
    public void noMatchShowsTheHintAndAnEmptyQueryListsAllCourses() throws Exception {
        SearchOnlineCourseResultActivity none = search("quantum");
        assertEquals(View.VISIBLE, none.findViewById(R.id.include_nodata_layout).getVisibility());
        assertEquals(none.getString(R.string.search_hint), ((TextView) none.findViewById(R.id.tv_empty_hint)).getText().toString());
        assertEquals(View.INVISIBLE, none.findViewById(R.id.gl_search_result).getVisibility());

        // an empty keyword matches every course; it is not kept as a suggestion
        SearchOnlineCourseResultActivity all = search("");
        ListView grid = (ListView) all.findViewById(R.id.gl_search_result);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Java from scratch", PhoneDiscoverTest.texts(grid, R.id.item_course_title).get(0));
        assertEquals(listOf("quantum"), suggestions(""));
    }

    /** What the search box offers for the typed text, as SearchManager asks the provider. */
    static List<String> suggestions(String typed) throws Exception {
        return suggestions(typed, 100);
    }

    static List<String> suggestions(String typed, int tries) throws Exception {
        List<String> out = new ArrayList<>();
        // the provider writes on its own thread
        for (int i = 0; i < tries && out.isEmpty(); i++) {
            Thread.sleep(20);
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(SUGGESTIONS, null, " ?", new String[] {typed}, null)) {
                while (cursor.moveToNext()) {
                    out.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                }
            }
        }
        return out;
    }

    static List<String> listOf(String... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }
}
