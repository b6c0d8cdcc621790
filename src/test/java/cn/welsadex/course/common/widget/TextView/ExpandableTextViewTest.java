/*
 * Checks ExpandableTextView in a 400 px wide activity layout. Text longer than the two-line cap
 * must show the toggle area and be capped to two lines. Each tap on the toggle flips a flag stored
 * in a SparseBooleanArray under the row's position, where true means collapsed. The view measures
 * its text during layout, so the looper is idled after each text change before any state is read.
 */
package cn.welsadex.course.common.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welsadex.course.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void longTextIsCappedAndEachTapFlipsTheStateKeptForItsListPosition() {
        ExpandableTextView view = cappedAtTwoLines();

        SparseBooleanArray states = new SparseBooleanArray();
        // Six lines against a cap of two, stored under position 3, which has no saved state yet.
        view.setTextWithState(states, 3, "1\n2\n3\n4\n5\n6");
        shadowOf(Looper.getMainLooper()).idle();

        View toggleArea = view.findViewById(R.id.toggle_area);
        assertEquals(View.VISIBLE, toggleArea.getVisibility());
        assertEquals(2, ((TextView) view.findViewById(R.id.expandable_text)).getMaxLines());

        // After the first tap, false is stored: get's default of true would hide a missing key, so
        // this check passes only if false was actually written. The second tap must store true.
        view.findViewById(R.id.toggle_button).performClick();
        assertFalse(states.get(3, true));
        view.findViewById(R.id.toggle_button).performClick();
        assertTrue(states.get(3, false));

        // Text within the cap has no toggle, and a tap changes nothing.
        view.setTextWithState(states, 4, "one line");
        shadowOf(Looper.getMainLooper()).idle();
        // One line fits within two, so the toggle area is gone.
        assertEquals(View.GONE, toggleArea.getVisibility());
        view.performClick();
        // A tap on text within the cap must not write an entry for position 4 at all.
        assertTrue(states.indexOfKey(4) < 0);
    }

    @Test
    public void aRowSavedAsFullTextCollapsesToTheCappedHeightOnItsFirstTap() {
        ExpandableTextView view = cappedAtTwoLines();

        SparseBooleanArray states = new SparseBooleanArray();
        // false stored for position 3 means the row starts expanded, so the height read after
        // layout is that of all six lines.
        states.put(3, false);
        view.setTextWithState(states, 3, "1\n2\n3\n4\n5\n6");
        shadowOf(Looper.getMainLooper()).idle();
        int fullHeight = view.getHeight();

        view.findViewById(R.id.toggle_button).performClick();
        // The idleFor lets the collapse animation run to its end before the height is read; by
        // then true, collapsed, must be stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(states.get(3, false));
        assertTrue("collapsed to " + view.getHeight(), view.getHeight() > 0 && view.getHeight() < fullHeight);
    }

    /** A view capped at two lines, 400 px wide in an activity, as a list row holds it. */
    private static ExpandableTextView cappedAtTwoLines() {
        // The activity gives the view a window, so layout passes run when the looper idles.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxCollapsedLines, "2").build());
        view.setOrientation(LinearLayout.VERTICAL);
        // The content layout is inflated into the view so that toggle_area, expandable_text and
        // toggle_button exist to be found.
        LayoutInflater.from(activity).inflate(R.layout.expandable_text_content, view, true);
        FrameLayout root = new FrameLayout(activity);
        // A fixed 400 px width with wrap_content height, so the line count, and with it the
        // collapsed height, comes from measuring at that width.
        root.addView(view, new FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        return view;
    }
}
