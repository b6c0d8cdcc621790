package cn.welsadex.course.common.widget.listview.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    static class CountingListener implements XListViewListener {
        int loads;

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            loads++;
        }
    }

    @Test
    public void loadsMoreOnlyAtTheEndWhenEnabledAndNotAlreadyLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity, null);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 100; i++) items.add("row " + i);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        CountingListener listener = new CountingListener();
        list.setXListViewListener(listener);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Off: nothing, even at the end.
        list.setSelection(items.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listener.loads);

        // On, but the footer is out of view at the top of a long list.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.setPullLoadEnable(true);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listener.loads);

        // At the end: one load, and no second one while it runs.
        list.setSelection(items.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.loads);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.loads);

        // Failed: the footer waits for a tap, which retries.
        list.showLoadMoreFailed();
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.loads);
        LoadMoreFooter footer = (LoadMoreFooter) list.getChildAt(list.getChildCount() - 1);
        footer.performClick();
        assertEquals(2, listener.loads);

        // Done and still at the end: the next load starts.
        list.stopLoadMore();
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, listener.loads);
    }
}
