/*
 * Draws a circular progress indicator: an outer ring, an arc that starts at the top and sweeps
 * clockwise in proportion to progress/max, and either the whole-number percentage in the centre or
 * a pause glyph while paused. Attributes are read once in the constructor. Each onDraw recomputes
 * all geometry from the current width and height through layoutBounds, so size changes need no
 * extra step. setProgress and setPause only store state and call postInvalidate, and setProgress
 * also clears the paused state. The pause glyph is either two filled bars or three strokes, chosen
 * by rectPauseStyle, which stays false in this code.
 */
package cn.welsadex.course.common.widget.progressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ScreenUtil;

/**
 * 圆形进度条，中间显示百分比，暂停时显示暂停图形
 */
public class RoundProgressBar extends View {
    /**
     * Divisor for the percentage and the arc sweep; the constructor reassigns it from attributes,
     * with the same default of 1.
     */
    private int max = 1;
    private boolean paused;
    /**
     * Kept within 0..max by setProgress, so the arc never sweeps past 360 degrees.
     */
    private float progress;
    private boolean animating = false;

    private float textWidth;
    float centerX;
    float centerY;
    float radius;
    float innerRadius;
    RectF arcRect;//进度条部分
    RectF pauseRectLeft;
    RectF pauseRectRight;
    //暂停时是否画两个矩形，否则画交叉线
    private boolean rectPauseStyle = false;
    /**
     * Each line array holds startX, startY, endX, endY in the order drawLine takes them.
     */
    private float[] diagonalLeft = new float[4];//暂停交叉线左
    private float[] diagonalRight = new float[4];//暂停交叉线右
    private float[] verticalLine = new float[4];//暂停竖线
    /**
     * Stroke width of the pause strokes, set by computeCrossLines to one seventh of the inner
     * radius.
     */
    private float crossWidth = 0;
    private Paint paint = new Paint();

    private int circleColor;//外圆颜色
    private int progressColor;//进度条颜色
    private int textColor;//文字颜色
    private float textSize;//文字大小
    private float roundWidth;//外圈宽度 圆环的宽度
    private boolean showText;//是否显示中间的进度
    private int progressStyle;//进度类型，0:圆环进度条；1：扇形进度条，随进度扫过
    private int pauseColor;//暂停按键颜色

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //依次为外圆颜色，进度条颜色，文字颜色，文字大小，圆环宽度，总进度，是否显示百分比，进度类型，暂停按键颜色
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // The indices are positions in the RoundProgressBar styleable array, so reordering the
        // attributes there changes which value each read returns.
        circleColor = mTypedArray.getColor(0, Color.GRAY);
        progressColor = mTypedArray.getColor(1, Color.GREEN);
        textColor = mTypedArray.getColor(3, Color.GREEN);
        textSize = mTypedArray.getDimension(4, 15.0F);
        // The default ring width is 2dp, converted to pixels.
        roundWidth = mTypedArray.getDimension(2, ScreenUtil.dpToPx(getContext(), 2.0F));
        max = mTypedArray.getInteger(5, 1);
        showText = mTypedArray.getBoolean(6, true);
        progressStyle = mTypedArray.getInt(7, 0);
        pauseColor = mTypedArray.getColor(8, Color.GREEN);
        // Recycling must come after all the reads above, because the TypedArray must not be used
        // once recycled.
        mTypedArray.recycle();
    }

    /**
     * Derives the ring from half the width, so the stroke's outer edge touches the left and right
     * sides. Example: width 100 and roundWidth 10 give centerX 50, radius 45, and a stroke from 40
     * to 50 out from the centre, so innerRadius is 40. The integer division floors odd sizes:
     * width 101 also gives centerX 50.
     */
    private void layoutBounds() {
        centerX = this.getWidth() / 2;//获取View的中心X坐标
        centerY = this.getHeight() / 2;//获取View的中心Y坐标
        radius = centerX - roundWidth / 2;//圆环的半径
        innerRadius = radius - roundWidth / 2;//内圆半径
        arcRect = new RectF(
                centerX - radius,
                centerX - radius,
                centerX + radius,
                centerX + radius
        );//用于定义的圆弧的形状和大小的界限(外接矩形)

        if (rectPauseStyle) {
            computePauseRects();//计算2个矩形框
        } else {
            computeCrossLines();//计算交叉线
        }
    }

    /**
     * 计算交叉线
     */
    private void computeCrossLines() {
        // With innerRadius 40, crossWidth is about 5.71 and the vertical stroke runs 40px, from
        // centerY-20 to centerY+20. xOffset is about 2.02 and offset about 14.14, so each diagonal
        // is 20px long at 45 degrees. Both diagonals end just beside the bottom of the vertical
        // stroke and start at the same height, one to the left and one to the right.
        crossWidth = innerRadius / 7;//交叉线的宽度

        //线长取内圆半径
        float innerDiameter = innerRadius;
        //垂直线2端点
        verticalLine[0] = centerX;
        verticalLine[1] = centerY - innerRadius / 2;
        verticalLine[2] = verticalLine[0];
        verticalLine[3] = verticalLine[1] + innerDiameter;
        //线宽造成的偏移
        float xOffset = crossWidth / (2 * (float) Math.sqrt(2));
        diagonalLeft[2] = verticalLine[2] + xOffset;
        diagonalLeft[3] = verticalLine[3] + xOffset;
        diagonalRight[2] = verticalLine[2] - xOffset;
        diagonalRight[3] = verticalLine[3] + xOffset;

        //计算斜线起点
        float offset = innerDiameter / 2 / (float) Math.sqrt(2);//斜线在x、y方向上的投影长度
        diagonalLeft[0] = diagonalLeft[2] - offset;
        diagonalLeft[1] = diagonalLeft[3] - offset;
        diagonalRight[0] = diagonalRight[2] + offset;
        diagonalRight[1] = diagonalLeft[1];
    }

    /**
     * Places two bars centred on the middle. Each bar is innerRadius/5 wide and innerRadius tall,
     * with a gap of twice the bar width. Example: innerRadius 40 gives 8px bars, a 16px gap, and a
     * left bar spanning centerX-24 to centerX-16.
     */
    private void computePauseRects() {
        //矩形高度取内圆半径
        float innerDiameter = innerRadius;
        //1个矩形框的宽度
        float rectWidth = innerDiameter / 5;
        float dis = rectWidth * 2;//2个框之间的间距
        pauseRectLeft = new RectF(
                centerX - dis / 2 - rectWidth,
                centerY - innerRadius / 2,
                centerX - dis / 2,
                centerY + innerRadius / 2);
        pauseRectRight = new RectF(
                centerX + dis / 2,
                centerY - innerRadius / 2,
                centerX + dis / 2 + rectWidth,
                centerY + innerRadius / 2);
    }

    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Only negatives are rejected; progress values above the new max are clamped on the next
        // setProgress call.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Any progress update leaves the pause display.
        paused = false;
        // Clamps to the maximum: for example, max 100 and progress 150 store 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * 设置是否展示暂停，状态变化时刷新界面
     *
     * @param paused 是否展示暂停
     */
    public void setPause(boolean paused) {
        // Redraws only when the state actually changes, so repeated calls with the same value cost
        // nothing.
        if (this.paused != paused) {
            this.paused = paused;
            postInvalidate();
        }
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is rebuilt on every draw from the current size, so it can never be stale after
        // a resize.
        layoutBounds();

        /**
         * 画最外层的大圆环
         */
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true); //消除锯齿
        canvas.drawCircle(centerX, centerX, radius, paint); //画出圆环

        if (paused)//绘制暂停
        {
            if (rectPauseStyle) {
                paint.setColor(pauseColor);
                paint.setStrokeWidth(0);
                paint.setStyle(Paint.Style.FILL);

                canvas.drawRect(pauseRectLeft, paint);
                canvas.drawRect(pauseRectRight, paint);
            } else {
                paint.setColor(pauseColor);
                paint.setStrokeWidth(crossWidth);
                paint.setStyle(Paint.Style.FILL);

                //画左边斜线
                canvas.drawLine(diagonalLeft[0], diagonalLeft[1], diagonalLeft[2], diagonalLeft[3], paint);
                //画中部为垂直线
                canvas.drawLine(verticalLine[0], verticalLine[1], verticalLine[2], verticalLine[3], paint);
                //画右边斜线
                canvas.drawLine(diagonalRight[0], diagonalRight[1], diagonalRight[2], diagonalRight[3], paint);
            }
        } else
        /**
         * 画进度百分比
         */
        {
            // Resets the stroke width from the ring width before measuring and drawing the text.
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
            // Truncates toward zero: progress 33.7 with max 100 shows 33%.
            int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比
            textWidth = paint.measureText(percent + "%");

            // Text is drawn only in ring style (0), because the fan style fills the centre.
            if (showText && percent >= 0 && progressStyle == 0) {
                // The baseline is shifted by minus half of (descent + ascent). Since ascent is
                // negative, this centres the glyphs vertically on centerY.
                canvas.drawText(percent + "%", centerX - textWidth / 2, centerY - (paint.descent() + paint.ascent()) / 2, paint); //画出进度百分比
            }
        }

        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色

        // The arc is drawn after the pause glyph or text, with no early return, so progress stays
        // visible while paused.
        switch (progressStyle) {
            case 0://圆环进度条
                paint.setStyle(Paint.Style.STROKE);
                // -90 starts the arc at the top. Example: progress 25 with max 100 sweeps 90
                // degrees clockwise.
                canvas.drawArc(arcRect, -90, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            case 1://扇形进度条，随进度扫过
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The fan is drawn with the centre included, and nothing is drawn at zero
                // progress.
                if (progress != 0)
                    canvas.drawArc(arcRect, -90, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
        }
    }

}
