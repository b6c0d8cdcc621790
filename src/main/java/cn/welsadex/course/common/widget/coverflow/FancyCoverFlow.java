package cn.welsadex.course.common.widget.coverflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ScreenUtil;

/**
 * A Gallery that fades, desaturates, shrinks and optionally rotates each child by its distance
 * from the centre. It only accepts a CoverFlowAdapter.
 */
public class FancyCoverFlow extends Gallery {
    
    /**
     * firstChildLeft is refreshed on every child transformation, and touchCounter is reset on
     * every touch event.
     */
    public int firstChildLeft = 0;
    public int touchCounter = 0;
    public boolean animateEnabled = true;	
    private Camera               camera;

    private int                  actionDistance       = Integer.MAX_VALUE;
    private float                scaleDownGravity     = 0.5f;
    private int                  maxRotation          = 0;

    private float                unselectedAlpha;
    private float                unselectedSaturation;
    private float                unselectedScale;

    private float                reflectionRatio      = 0.3f;
    private int                  reflectionGap        = 4;
    private boolean              reflectionEnabled    = false;
    private boolean              touchEnabled = true;
    private boolean              keyEnabled = true;


    /**
     * readAttributes is skipped here, so actionDistance and the unselected values keep their field
     * defaults until their setters are called; actionDistance's default derives it from the widths.
     */
    public FancyCoverFlow(Context context) {
        super(context);
        this.init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
        this.readAttributes(attrs);
        
    }

    @SuppressLint("NewApi")
    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor switches the view to a software layer.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
        	setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.init();
        this.readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.FancyCoverFlow);
        // Integer.MAX_VALUE is a sentinel value. It makes the transformation derive the distance
        // from the child width and the view width.
        this.actionDistance = arr.getInteger(R.styleable.FancyCoverFlow_actionDistance, Integer.MAX_VALUE);
        this.scaleDownGravity = arr.getFloat(R.styleable.FancyCoverFlow_scaleDownGravity, 0.5f);
        this.maxRotation = arr.getInteger(R.styleable.FancyCoverFlow_maxRotation, 0);
        this.unselectedAlpha = arr.getFloat(R.styleable.FancyCoverFlow_unselectedAlpha, 0.5f);
        this.unselectedSaturation = arr.getFloat(R.styleable.FancyCoverFlow_unselectedSaturation, 0.0f);
        this.unselectedScale = arr.getFloat(R.styleable.FancyCoverFlow_unselectedScale, 0.75f);
        arr.recycle();
    }

    private void init() {
        this.camera = new Camera();
        this.setSpacing(0);
    }

    /**
     * @return Returns <code>true</code> if reflection is enabled, <code>false</code> otherwise.
     */
    public boolean isReflectionEnabled() {
        return reflectionEnabled;
    }

    /**
     * @return The distance after which views are moved out of the center position.
     */
    public int getActionDistance() {
        return actionDistance;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // This is the position of the selected child among the visible children.
        int selectedIndex = getSelectedItemPosition() - getFirstVisiblePosition();
        // With 5 children and the selected child at index 2, the drawing order is 0, 1, 4, 3, 2.
        // The selected child is drawn last, so it ends up on top.
        if (i >= selectedIndex) {
            // Draw the children from the selected one on in reverse order, so the selected child comes last
            return childCount - 1 - i + selectedIndex;
        } else {
            return i;
        }
    }

    @Override
    protected boolean getChildStaticTransformation(View view, Transformation transformation) {
        CoverFlowItemView imageView = (CoverFlowItemView) view;
        // Runs while children are being drawn, so child 0 exists at that point.
        firstChildLeft = getChildAt(0).getLeft();
    	if(android.os.Build.VERSION.SDK_INT>=16)
    		imageView.postInvalidate();

        final int coverFlowWidth = getWidth();
        final int coverFlowCenter = coverFlowWidth / 2;
        final int childWidth = imageView.getWidth();
        final int childHeight = imageView.getHeight();
        final int imageViewCenter = imageView.getLeft() + childWidth / 2;
        int actionDistance;
        // For example, a 200 px child in a 1000 px view gives a distance of 600. A child centred
        // at 800 then gets a scale of (800-500)/600 = 0.5.
        if (this.actionDistance == Integer.MAX_VALUE) {
            actionDistance = (int) ((childWidth + coverFlowWidth) / 2.0f);
        } else {
            actionDistance = this.actionDistance;
        }
        // scale is the signed offset from the centre, clamped to [-1, 1]: 0 at the centre,
        // negative on the left, positive on the right.
        final float scale = Math.max(-1, Math.min(1, 1.0f / actionDistance * (imageViewCenter - coverFlowCenter)));

        // Apply transformations
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_BOTH);
        if (this.unselectedAlpha != 1) {
            // Alpha goes linearly from 1 at the centre to unselectedAlpha at |scale| = 1. With 0.5
            // and a scale of 0.5, the alpha is 0.75.
            transformation.setAlpha(this.unselectedAlpha + ((1 - this.unselectedAlpha) * (1 - Math.abs(scale))));
        }

        if (this.unselectedSaturation != 1) {
            // Saturation follows the same linear curve as alpha.
            imageView.setSaturation(this.unselectedSaturation + ((1 - this.unselectedSaturation) * (1 - Math.abs(scale))));
        }

        Matrix imageMatrix = transformation.getMatrix();

        if (this.maxRotation != 0) {
            // Children on the right, with a positive scale, get negative angles. The angle is
            // truncated to an int.
            int rotationAngle = (int) (-(scale * this.maxRotation));
            // save and restore keep rotations from adding up from one child to the next.
            camera.save();
            camera.rotateY(rotationAngle);
            // This overwrites imageMatrix, so the rotation must come before the scaling steps,
            // which pre- and post-multiply it.
            camera.getMatrix(imageMatrix);
            camera.restore();
        }

        // Any unselectedScale other than 1 turns this on, but the size follows a fixed curve:
        // 0.5(1-|s|)^3+0.5. That gives 1 at the centre, 0.5 at the edge, and 0.5625 at |s| = 0.5.
        if (this.unselectedScale != 1) {
            float currentScale = 0.5f*(1-Math.abs(scale))*(1-Math.abs(scale))*(1-Math.abs(scale))+0.5f;
            
            // Scale the item
            float scaleDownGravityX = 0.5f;
            float scaleDownGravityY = this.scaleDownGravity;
            float



              translateX = childWidth*scaleDownGravityX;
            float translateY = childHeight * scaleDownGravityY;            
            // Scaling happens around the point at half the width and scaleDownGravity of the
            // height. With a gravity of 1, shrunk items stay aligned to the bottom.
            imageMatrix.preTranslate(-translateX, -translateY);
            imageMatrix.postScale(currentScale, currentScale);
            imageMatrix.postTranslate(translateX, translateY);
            
            //使用二次曲线来实现换位偏移
            if(scale!=0){
            	// The offset equals 1-((|s|-0.4)/0.4)^2 times 25 dp, signed by side. It is 0 at
            	// |s| = 0 and 0.8, peaks at 25 dp at 0.4, and reaches -31.25 dp at 1, which pulls
            	// edge items back inward.
            	double rate=-1/(0.4*0.4)*(Math.abs(scale)-0.4);
            	float addOffset=(float)((rate*(Math.abs(scale)-0.4) + 1) * ((scale>0)?1:-1) * ScreenUtil.dpToPx(getContext(), 25.0f));
            	imageMatrix.postTranslate(addOffset,0);
            }
        }


        // Returning true makes the Gallery apply this transformation.
        return true;
    }

    /**
     * @return The maximum rotation angle of the selected image.
     */
    public int getMaxRotation() {
        return maxRotation;
    }

    /**
     * @return The gap between image and reflection.
     */
    public int getReflectionGap() {
        return reflectionGap;
    }

    /**
     * @return The reflection is a part of the rendered image. This value represents the part visible when this class is started.
     */
    public float getReflectionRatio() {
        return reflectionRatio;
    }

    /**
     * @return Returns the down scaling gravity. The closer to <code>1</code> this value is, the more to the bottom the down scaled image will move (great values mean that the gravity is in the bottom while values near <code>0</code> will result in a
     * gravity to the top).
     */
    public float getScaleDownGravity() {
        return scaleDownGravity;
    }

    /**
     * @return The alpha applied to the unselected CoverFlow images.
     */
    public float getUnselectedAlpha() {
        return unselectedAlpha;
    }

    /**
     * @return The saturation value (between <code>0</code> and <code>1</code> ) applied to the unselected CoverFlow images.
     */
    public float getUnselectedSaturation() {
        return unselectedSaturation;
    }

    /**
     * @return Returns the scale applied to all unselected images.
     */
    public float getUnselectedScale() {
        return unselectedScale;
    }

    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
    	// Flings are not passed to Gallery, so a fling does not scroll the items.
    	return false;
    }
    
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch disabled, every event is intercepted here, so the children receive none.
        if (touchEnabled)
            return super.onInterceptTouchEvent(ev);
        else
            return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With keys disabled, false lets the key event go to other handlers.
        if (keyEnabled) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyEnabled) {
            return super.onKeyUp(keyCode, event);
        } else {
            return false;
        }

    }
    
    
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // This reset and the child invalidation happen on every event, even when touch is
        // disabled.
        touchCounter = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }

        return touchEnabled ? super.onTouchEvent(event) : false;
    }

    /**
     * Sets the distance after which the views will be moved out of the center position.
     *
     * @param actionDistance
     */
    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The adapter wraps each item in a CoverFlowItemView, and the transformation and
        // reflection setters cast to that wrapper.
        if (!(adapter instanceof CoverFlowAdapter)) {
            throw new ClassCastException(FancyCoverFlow.class.getSimpleName() + " only works in conjunction with a " + CoverFlowAdapter.class.getSimpleName());
        }
        super.setAdapter(adapter);
    }

    public void setIsOnkeyEnable(boolean enable) {
        keyEnabled = enable;
    }

    /**
     * Sets the max rotation angle of the selected image. Set to <code>0</code> to disable rotation (this is the default).
     */
    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    /**
     * Enables or disables reflections.
     *
     * @param reflectionEnabled Set to <code>true</code> to enable reflections, <code>false</code> to disable them.
     */
    public void setReflectionEnabled(boolean reflectionEnabled) {
        this.reflectionEnabled = reflectionEnabled;
        // The refresh makes CoverFlowAdapter.getView copy the new reflection settings into every
        // item.
        if (getAdapter() != null) {
            ((CoverFlowAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Sets the gap between between the images and their reflections if reflections are enabled.
     */
    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
        if (getAdapter() != null) {
            ((CoverFlowAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Sets the portion of the image which will be reflected for the height of the view. This value must be between <code>0</code> (exclusive) and <code>0.5</code> (inclusive).
     */
    public void setReflectionRatio(float reflectionRatio) {
        // Values outside (0, 0.5] are rejected before they are stored.
        if ((reflectionRatio <= 0) || (reflectionRatio > 0.5f)) {
            throw new IllegalArgumentException("reflectionRatio may only be in the interval (0, 0.5]");
        }
        this.reflectionRatio = reflectionRatio;
        if (getAdapter() != null) {
            ((CoverFlowAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Sets the down-scaling gravity for images which are not in the center position. This value can be interpreted as the position where the image hangs down. Since rotation is applied first, this allows nice rotation and align-bottom.
     *
     * @param scaleDownGravity Values must be in the range [0, 1], where <code>0</code> means top and <code>1</code> means bottom. <code>0.5</code> means the image will scale towards its center.
     */
    public void setScaleDownGravity(float scaleDownGravity) {
        // Not range-checked here.
        this.scaleDownGravity = scaleDownGravity;
    }

    /**
     * Sets the alpha value of all images which are <b>not</b> in the center position (alpha applied to selected images is always the Gallery default value).
     */
    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        // Passed to Gallery and also used by the per-child alpha curve.
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    /**
     * Sets the saturation value for the unselected coverflow images. 1 means full saturation while 0 completely desaturizes the image.
     */
    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    /**
     * Sets the scale of all unselected images, relative to the selected image. Setting a value of 1 does not scale them at all, while 0.5 scales them down to half their size.
     */
    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

}
