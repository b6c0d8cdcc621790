/*
 * A RadioButton that shrinks its text so the label fits within maxLine lines, and places the label
 * right after the button drawable with no top, bottom or right padding. The unshrunk size is kept
 * in originalTextSize. Every onMeasure first restores that size, measures, and, if there are too
 * many lines, binary-searches a smaller pixel size by measuring again. The public setTextSize
 * updates the remembered size, while the search calls super.setTextSize so it never overwrites it.
 */
package cn.welsadex.course.common.widget.radiobutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

public class CustomRadioButton extends RadioButton {
    /**
     * 二分查找字号时的精度
     */
    private final float minTextSize = 2f;
    /**
     * checkbox图标
     */
    private Drawable buttonDrawable;
    /**
     * 最大行数
     */
    private int maxLine = 2;
    /**
     * 原始字体大小
     */
    private float originalTextSize;

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The size is captured only when inflated with attributes; otherwise it stays 0 until
            // setTextSize is called, and onMeasure skips the restore.
            originalTextSize = getTextSize();
            // The null namespace means the MaxLine attribute is read as written without any
            // prefix; it defaults to 2.
            maxLine = attrs.getAttributeIntValue(null, "MaxLine", maxLine);
        }
        // Falls back to a 6dp left gap when no left padding was given.
        if (getPaddingLeft() == 0) {
            setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), 0, 0, 0);
        }
    }

    @Override
    public int getCompoundPaddingBottom() {
        return 0;
    }

    @Override
    public int getCompoundPaddingLeft() {
        // Text starts after the left padding plus the intrinsic width of the drawable last passed
        // to setButtonDrawable.
        int left = getPaddingLeft() + buttonDrawable.getIntrinsicWidth();
        return left;
    }

    @Override
    public int getCompoundPaddingRight() {
        return 0;
    }

    @Override
    public int getCompoundPaddingTop() {
        return 0;
    }

    @Override
    public int getPaddingBottom() {
        return 0;
    }

    @Override
    public int getPaddingTop() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Restores the full size before measuring, so a label that later fits, or a wider measure,
        // can grow back instead of staying shrunk.
        if (originalTextSize > 0) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 行数超过最大值
        if (maxLine > 0 && getLineCount() > maxLine && getMeasuredWidth() > 0) {
            // 原始文字大小，也是最终采用的大小
            float originalSize = getTextSize();
            // 每次缩小后计算出的尺寸
            float targetSize = 0;
            // 下限
            float min = 0;
            // 上限
            float max = originalSize;

            // 重复【缩小尺寸->测量->判断】的过程，直到上下限足够接近为止
            while (max - min > minTextSize) {
                // 二分法缩小尺寸，减小重复测量的次数
                targetSize = (max + min) / 2;
                // Each pass halves the range between min and max. Example: starting from 40px,
                // trials run 20, then 30 or 10, and so on, until max - min is at most 2.
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
                // 使用新尺寸又测量了一次
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (getLineCount() > maxLine) {
                    max = targetSize;
                } else {
                    min = targetSize;
                }
            }

            // 下限不小于1时采用下限，否则保持原始大小
            if (!(min < 1)) {
                // min is the largest size that was seen to fit. If it is below 1px, the original
                // size is kept instead.
                originalSize = min;
            }

            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize);
            // 最后一次测量用的不是最终尺寸时重新测量
            if (targetSize != originalSize) {
                // Measures again only when the last trial size differs from the size finally
                // applied, so the measured result matches the text size in use.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        buttonDrawable = d;
        super.setButtonDrawable(d);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Reads back the pixel value, so sizes given in other units are stored in px for the
        // restore in onMeasure.
        originalTextSize = getTextSize();
    }
}
