/*
 * Builds a TabItem from an attribute set, then checks its title text and text sizes, and the
 * colours of the title and underline, as the tab is selected and then deselected.
 */
package cn.welsadex.course.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.welsadex.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabItemTest {

    @Test
    public void tabTakesItsTitleAndSizesFromXmlAndMarksTheSelectedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sizes are given in px, so getTextSize returns them unchanged whatever the screen
        // density; the title is a string resource reference that must be resolved.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tab_name, "@string/base_yes")
                .addAttribute(R.attr.row_item_normal_text_size, "20px")
                .addAttribute(R.attr.row_item_scaled_text_size, "30px")
                .build();
        TabItem tab = new TabItem(activity, attrs);
        TextView title = (TextView) tab.findViewById(R.id.title);

        assertEquals(activity.getString(R.string.base_yes), title.getText().toString());
        assertEquals(20f, title.getTextSize(), 0.01f);

        // select() must switch to the scaled 30 px size and make both the title and the underline
        // white.
        tab.select();
        assertEquals(30f, title.getTextSize(), 0.01f);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) tab.findViewById(R.id.underline).getBackground()).getColor());

        tab.deselect();
        // Deselecting must undo the size change as well as the colours, returning to 20 px.
        assertEquals(20f, title.getTextSize(), 0.01f);
        assertEquals(0xffC2AFDF, title.getCurrentTextColor());
        // The underline becomes transparent rather than hidden, so its background is still a
        // ColorDrawable.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) tab.findViewById(R.id.underline).getBackground()).getColor());
    }
}
