package cn.welsadex.course.common.widget.button.floataction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

import cn.welsadex.course.R;

/**
 * Round action button floating over a list. Attached to a list it slides out of sight while the
 * list scrolls down and comes back when it scrolls up. The list's own OnScrollListener is left
 * alone: the scrolling is watched through the list's view tree.
 */
public class FloatingActionButton extends ImageButton {

    private ListScrollWatcher scrollWatcher;

    private boolean hidden;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_floating_action_button);
        setScaleType(ScaleType.CENTER);
    }

    public void attachToListView(AbsListView listView) {
        if (scrollWatcher != null) {
            return;
        }
        scrollWatcher = new ListScrollWatcher(this, listView);
        listView.getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    public void detachFromListView(AbsListView listView) {
        if (scrollWatcher != null) {
            scrollWatcher.listView.getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
            scrollWatcher = null;
        }
        show();
    }

    void show() {
        if (hidden) {
            hidden = false;
            animate().translationY(0);
        }
    }

    void hide() {
        if (!hidden) {
            hidden = true;
            int bottomMargin = 0;
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                bottomMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
            }
            animate().translationY(getHeight() + bottomMargin);
        }
    }
}
