/*
 * Clips the image to a circle as wide as the view's shorter side, centred in the view, each time
 * the view draws.
 */
package cn.welsadex.course.common.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image clipped to the largest circle centred in the view (avatars).
 */
public class CircularImage extends ImageView {

    private final Path clipPath = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across draws, so the circle from the last size is cleared before the
        // new one is added.
        clipPath.reset();
        // For a 200 by 100 view the circle is centred at (100, 50) with radius 50, so the image's
        // left and right ends are cut off.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring limits the clip to the image drawing done by the superclass.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
