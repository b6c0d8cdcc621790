package cn.welsadex.course.common.widget.coverflow;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws its single child into an offscreen bitmap, can add a mirrored, fading reflection below it,
 * and draws the bitmap through a saturation filter.
 */
class CoverFlowItemView extends ViewGroup {
	
	/**
	 * ColorMatrix for setting the saturation level of the image
	 */
	private ColorMatrix colorMatrix;

	/**
	 * Paint for drawing the saturated bitmap
	 */
	private Paint paint;

	/**
	 * Bitmap for drawing the reflection
	 */
	private Bitmap reflectionBitmap;

	/**
	 * Canvas for drawing reflection
	 */
	private Canvas reflectionCanvas;

	/**
	 * Scale factor for height variation (for reflection)
	 */
	private float scale;

	/**
	 * The ratio of height of the reflection in the image
	 */
	private float reflectionRatio;

	/**
	 * A gap between image and its reflection
	 */
	private int reflectionGap;

	/**
	 * Shows whether reflection is enabled or not
	 */
	private boolean reflectionEnabled = false;

	/**
	 * The amount of saturation to apply to the image.
	 */
	private float saturation; 

	public CoverFlowItemView(Context context) {
		super(context);

		// saturation starts at 0, so setSaturation(1) passes its change check and the filter is
		// always created.
		this.initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		this.colorMatrix = new ColorMatrix();
		this.setSaturation(1);
	}
	
	/**
	 * Measure the content view
	 */
	private void measureChild() {
        // Only the first child is measured and drawn.
        final View contentView = this.getChildAt(0);
        if (contentView != null) {
            // Get the size of the CoverFlowItem
            final int height = this.getMeasuredHeight();
            
            // Check if reflection is enabled
            if (this.reflectionEnabled) {
                // Get the height variation
                this.scale = ((1 - this.reflectionRatio) * height - this.reflectionGap) / height; 
            } else {
                // Disable scaling variation
                this.scale = 1;
            }
            
            // Build measure spec
            final int heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * this.scale), MeasureSpec.AT_MOST);
            // The width is scaled as well so the content keeps its proportions. For example,
            // height 400, ratio 0.3 and gap 4 give a scale of (280-4)/400 = 0.69, or at most 276
            // px high.
            final int widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredWidth() * this.scale), MeasureSpec.AT_MOST);
            
            // Apply the measure specs
            contentView.measure(widthMeasureSpec, heightMeasureSpec);
        }
	}

	/**
	 * Draws the reflection (after the child has been drawn)
	 */
	private void drawReflection() {
		// Get the sizes
		final int width = this.reflectionBitmap.getWidth();
		final int height = this.reflectionBitmap.getHeight();

		// Create a matrix which will flip (negative scale height)
		Matrix matrix = new Matrix();
		// A negative y scale flips the image upside down.
		matrix.postScale(1, -1);

		// Calculate the height of the reflection
		final int heightHalf = (int) (height * this.scale);
		// With height 400 and scale 0.69: heightHalf is 276 and the reflection is 120 rows. Rows
		// 156-275 are flipped and drawn at y = 280.
		final int reflectionHeight = height - heightHalf - this.reflectionGap;
		
		// Create a reflection bitmap by flipping and putting in the height
		Bitmap reflection = Bitmap.createBitmap(this.reflectionBitmap, 0, heightHalf - reflectionHeight, width, reflectionHeight,
                    matrix, true);

		// Draw the reflection
		this.reflectionCanvas.drawBitmap(reflection, 0, this.reflectionGap + heightHalf, null);

		// Draw an effect
		// Create a paint
		final Paint effect = new Paint();

		// DST_IN keeps the pixels already drawn, scaled by the gradient's alpha from 0x70 down to
		// 0. Only the rectangle below height*(1-ratio) fades, so the content above it is
		// untouched.
		final LinearGradient linearGradient;
		// Create a shader gradient
		linearGradient = new LinearGradient(0, this.reflectionGap + (height * this.reflectionRatio), 0,height, 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);

        // Apply the gradient
        effect.setShader(linearGradient);
        // Set PorterDuffs
        effect.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Reflection ratio is how much we cover
        this.reflectionCanvas.drawRect(0, height * (1 - this.reflectionRatio), width, height, effect);
    }


	/**
	 * Set the ratio of the image which will be reflected. Valid values must be (0,0.5]
	 * 
	 * @param value
	 *            The ratio of the image to reflect
	 */
	void setReflectionRatio(final float value) {
	    // Each setter re-measures only on a real change. The measurement uses the current measured
	    // size.
	    if (value != this.reflectionRatio) {
	        this.reflectionRatio = value;
	        this.measureChild();
	    }
	}

	/**
	 * Set the gap between the view and its reflection
	 * 
	 * @param gap
	 *            The number of pixels to separate the view and its reflection
	 */
	void setReflectionGap(final int gap) {
	    if (gap != this.reflectionGap) {
	        this.reflectionGap = gap;
	        this.measureChild();
	    }
	}

	/**
	 * Enable/disable the reflection view effect
	 * 
	 * @param value
	 *            <code>true</code> to enable the reflected view, <code>false</code> to disable it
	 */
	@SuppressLint("NewApi")
	void setReflectionEnabled(boolean value) {
	    if (value != this.reflectionEnabled) {
	        this.reflectionEnabled = value;
	        // Enable/disable hardware acceleration
	        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.HONEYCOMB){
	        	// Uses a software layer while the reflection is on, and a hardware layer
	        	// otherwise.
	        	this.setLayerType(value ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_HARDWARE, null);	        		        	
	        }
	        this.measureChild();
	    }
	}

	/**
	 * Set the saturation level of the bitmap
	 * 
	 * @param value
	 *            The [0,1] value of the saturation
	 */
	public void setSaturation(float value) {
	    // A colour matrix saturation of 0 gives greyscale and 1 leaves colours unchanged.
	    if (value != this.saturation) {
	        // Set the saturation value
	        this.saturation = value;
	        // Reset the color matrix
	        this.colorMatrix.setSaturation(this.saturation);
	        // Put saturation to the paint
	        this.paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	    }
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void dispatchDraw(Canvas canvas) {
		final View contentView = this.getChildAt(0);
		if (contentView != null) {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        // On API 11 and above, the cached bitmap is redrawn only when the content is
		        // dirty; otherwise the last bitmap is reused. Below API 11 it is redrawn every
		        // time, without a reflection.
		        if (contentView.isDirty()) {
			        // Do the super call to draw the content view (only when dirty)
			        contentView.draw(this.reflectionCanvas);
			        // Draw the reflection
			        if (this.reflectionEnabled) {
			            // Draw the reflection
			            this.drawReflection();
			        }
		        }
		    } else {
                contentView.draw(this.reflectionCanvas);
            }
		} 

		// Draw the (cached) reflection bitmap to the canvas
		canvas.drawBitmap(this.reflectionBitmap, (getWidth()-contentView.getWidth())/2, 0, paint);
	}

	@SuppressLint("DrawAllocation") @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bitmap is rebuilt only when the size changes. An ARGB_8888 bitmap of 300x400 takes
		// 480,000 bytes.
		if (changed) {
			final int width = this.getMeasuredWidth();
			final int height = this.getMeasuredHeight();

			// See if the reflection bitmap and canvas should be rebuilt
			if ((this.reflectionBitmap == null)
					|| (this.reflectionBitmap.getWidth() != width)
					|| (this.reflectionBitmap.getHeight() != height)) {
				this.reflectionBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				this.reflectionCanvas = new Canvas(this.reflectionBitmap);
			}

			// Layout the content view (centered)
            final View contentView = this.getChildAt(0);
            final int contentViewWidth = contentView.getMeasuredWidth();
            final int contentViewHeight =  contentView.getMeasuredHeight();
            // The content is centred horizontally and aligned to the top, which leaves room below
            // it for the reflection.
            final int contentViewLeft = (width - contentViewWidth) / 2;
            final int contentViewRight = width - contentViewLeft;

            contentView.layout(contentViewLeft, 0, contentViewRight, contentViewHeight);

		}
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super, so it reads this view's newly measured size.
        this.measureChild();

        // Check if reflection is enabled
        if (this.reflectionEnabled) {
            // Set the new dimensions
            this.setMeasuredDimension((int) (this.getMeasuredWidth() * this.scale),this.getMeasuredHeight());
        }
    }
}
