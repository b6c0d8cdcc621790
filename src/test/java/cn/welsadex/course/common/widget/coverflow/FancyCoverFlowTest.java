/*
 * Builds a FancyCoverFlow in code, without an attribute set, and gives it three 100 px covers. It
 * lays the flow out at 500 by 100 and checks that getChildStaticTransformation leaves the selected
 * child at full alpha.
 */
package cn.welsadex.course.common.widget.coverflow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FancyCoverFlowTest {

    @Test
    public void aCoverFlowBuiltInCodeShowsItsCentredChildWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FancyCoverFlow flow = new FancyCoverFlow(activity);
        // Only getCoverFlowItem2 builds views here; each cover is a plain View carrying
        // Gallery.LayoutParams of 100 by 100 px.
        flow.setAdapter(new CoverFlowAdapter() {
            public int getCount() {
                return 3;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getCoverFlowItem2(int position, View convertView, ViewGroup parent) {
                View cover = new View(parent.getContext());
                cover.setLayoutParams(new Gallery.LayoutParams(100, 100));
                return cover;
            }
        });
        // The flow is never added to the activity's content, so these hand-made measure and layout
        // calls are what create and position its children.
        flow.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        flow.layout(0, 0, 500, 100);

        Transformation transformation = new Transformation();
        flow.getChildStaticTransformation(flow.getSelectedView(), transformation);
        // An alpha of exactly 1, within 0.001, means the centred child is drawn unfaded.
        assertEquals(1f, transformation.getAlpha(), 0.001f);
    }
}
