package cn.welsadex.course.common.widget.badge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A badge (red point, bubble) drawn over a target view. The target is wrapped in a FrameLayout
 * that takes its place and its layout params in the parent, so the target must already have a
 * parent. The badge starts hidden: show() and hide() switch it.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        setLayoutParams(params);
        attachTo(target);
    }

    private void attachTo(View target) {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        group.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        group.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    /**
     * One of the POSITION_* corners (or the centre) of the target.
     */
    public void setBadgePosition(int position) {
        switch (position) {
            case POSITION_TOP_LEFT:
                setPosition(Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
                setPosition(Gravity.TOP | Gravity.RIGHT, 0, 0, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                setPosition(Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 0);
                break;
            case POSITION_BOTTOM_RIGHT:
                setPosition(Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 0, 0);
                break;
            default:
                setPosition(Gravity.CENTER, 0, 0, 0, 0);
                break;
        }
    }

    /**
     * Gravity inside the target's area, and margins in pixels from its edges.
     */
    public void setPosition(int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
