/*
 * Inflates a tip layout into itself and lets callers swap the background of its single image. In
 * landscape it forces its height to 9/16 of the given width, which gives a 16:9 area. In portrait
 * it measures normally.
 */
package cn.welsadex.course.control.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ScreenUtil;

public class PlayerTipOverlay extends RelativeLayout {

    private ImageView tipImage;

    public PlayerTipOverlay(Context context) {
        super(context);
        initView(context);
    }

    public PlayerTipOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerTipOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    // Height spec with a 16:9 ratio to the given width.
    private int measureHeightSpec(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1280 gives 1280 * 0.5625 = 720 px of exact height.
        return MeasureSpec.makeMeasureSpec((int) (width * 0.5625f), MeasureSpec.EXACTLY);
    }

    /**
     * Every constructor calls this, so tipImage is bound before setTipIamgeView can be used.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_player_tip_overlay, this, true);
        this.tipImage = (ImageView) this.findViewById(R.id.playerTipOverlayImage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ScreenUtil.isLandscape(getContext())) {
            super.onMeasure(widthMeasureSpec, measureHeightSpec(widthMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The resource is set as the background rather than the image source, so it is stretched to
     * the view's bounds.
     */
    public void setTipIamgeView(int resId) {
        tipImage.setBackgroundResource(resId);
    }

}
