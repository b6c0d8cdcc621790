/*
 * Simulates a long press on row B of a DragSortListView followed by a drag onto row D. It checks
 * that the drop listener receives from 1 and to 3, and that MoveListener's reorder leaves A, C, D,
 * B.
 */
package cn.welsadex.course.common.widget.listview.dragsortlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragSortListViewTest {

    /**
     * Records the drop positions, applies the move to the backing list, then notifies the adapter
     * so the rows redraw.
     */
    static class MoveListener implements ItemDropListener {
        final ArrayAdapter<String> adapter;
        final List<String> items;
        int from = -1;
        int to = -1;

        MoveListener(ArrayAdapter<String> adapter, List<String> items) {
            this.adapter = adapter;
            this.items = items;
        }

        @Override
        public void onDrop(int from, int to) {
            this.from = from;
            this.to = to;
            // Remove, then insert: moving from 1 to 3 in [A, B, C, D] removes B, leaving [A, C,
            // D], then inserts it at 3, giving [A, C, D, B]. The index to is applied to the list
            // after the removal.
            items.add(to, items.remove(from));
            adapter.notifyDataSetChanged();
        }
    }

    @Test
    public void longPressAndDragMovesTheItemToTheRowItIsDroppedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragSortListView list = new DragSortListView(activity, null);
        List<String> items = new ArrayList<>(Arrays.asList("A", "B", "C", "D"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        list.setAdapter(adapter);
        MoveListener listener = new MoveListener(adapter, items);
        list.setDropListener(listener);
        activity.setContentView(list);
        // Idling runs the layout, so the four rows exist as children 0 to 3.
        shadowOf(Looper.getMainLooper()).idle();

        View rowB = list.getChildAt(1);
        View rowD = list.getChildAt(3);
        float x = list.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        // Every event shares this down time; each y is 5 px below a row's top, so it falls inside
        // that row.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, rowB.getTop() + 5, 0));
        // Virtual time runs past the tap and long-press timeouts, with 50 ms to spare, so the long
        // press is recognised before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 50));
        long now = SystemClock.uptimeMillis();
        // One move straight onto row D, then the up at the same time stamp; the listener's from
        // and to are checked only after the up.
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, rowD.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x, rowD.getTop() + 5, 0));

        assertEquals(1, listener.from);
        assertEquals(3, listener.to);
        assertEquals(Arrays.asList("A", "C", "D", "B"), items);
    }
}
