/*
 * Puts a minimal three-item SelectableAdapter through edit mode and checks its selection state. It
 * also checks the count passed to its listener after every change.
 */
package cn.welsadex.course.common.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectableAdapterTest {

    @Test
    public void selectionCountsAreReportedAndLeavingEditModeDropsTheSelection() {
        SelectableAdapter adapter = new SelectableAdapter() {
            public int getCount() { return 3; }
            public Object getItem(int position) { return null; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return null; }
        };
        final List<Integer> counts = new ArrayList<Integer>();
        adapter.setOnSelectionChangedListener(new OnSelectionChangedListener() {
            public void onSelectionChanged(int count) { counts.add(count); }
        });

        adapter.enterEditMode();
        adapter.select(1);
        adapter.toggleSelection(2);
        adapter.toggleSelection(1);
        assertFalse(adapter.isSelected(1));
        assertTrue(adapter.isSelected(2));
        // Only item 2 of the 3 is selected at this point, so not all are.
        assertFalse(adapter.isAllSelected());

        adapter.selectAll();
        assertTrue(adapter.isAllSelected());

        adapter.exitEditMode();
        assertFalse(adapter.isEditMode());
        assertEquals(0, adapter.getSelectedCount());
        // Each change reports the new count: select(1) gives 1, toggling 2 on gives 2, toggling 1
        // off gives 1, selectAll gives 3 and leaving edit mode gives 0. Entering edit mode reports
        // nothing.
        assertEquals("[1, 2, 1, 3, 0]", counts.toString());
    }
}
