/*
 * Builds one tab from an inflated child layout that holds a title text view and an underline view,
 * and makes it focusable by key and by touch. Its title text resource and two pixel text sizes
 * come from the TabItem styleable, which is read once during construction. select and deselect
 * switch between two states: the focused size and color with a filled underline, or the normal
 * size and color with a transparent underline. setFocuseCursor instead moves the highlight between
 * the underline and a drawable background on the title.
 */
package cn.welsadex.course.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * <p/>
 * 单个 {@link TabItem} 标签项,
 * 属性设置有 normal/focused title text size.
 */
public class TabItem extends RelativeLayout {

    private View inflatedView;

    /**
     * Pixel sizes, applied with COMPLEX_UNIT_PX; these defaults stay in effect when no attributes
     * are given.
     */
    private float normalTextSize = 18;
    private float focusedTextSize = 22;
    private TextView titleView;
    private View underline;
    private int textResId = 0;

    public TabItem(Context context) {
        super(context);
        initView(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.tab_child_item, this);
        this.setFocusable(true);
        setFocusableInTouchMode(true);
        titleView = (TextView) findViewById(R.id.title);
        underline = findViewById(R.id.underline);


        // Attributes must be read before the title is styled below, because they replace textResId
        // and both sizes.
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        titleView.setText(textResId);
        titleView.setTextColor(0xffC2AFDF);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabItem);
        // Index 2 feeds the title text, 0 the normal size and 1 the focused size; getDimension
        // already returns pixels, which matches the PX unit used later.
        textResId = a.getResourceId(2, 0);
        normalTextSize = a.getDimension(0, 18);
        focusedTextSize = a.getDimension(1, 22);
        a.recycle();
    }

    public void select() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, focusedTextSize);
        titleView.setTextColor(0xffffffff);
        underline.setBackgroundColor(0xffffffff);
    }

    public void deselect() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        titleView.setTextColor(0xffC2AFDF);
        underline.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * true moves the highlight from the underline to a drawable background on the title; false
     * restores the underline and clears the title background.
     */
    public void setFocuseCursor(boolean isSelector) {
        if (isSelector) {
            underline.setBackgroundColor(Color.TRANSPARENT);
            titleView.setBackgroundResource(R.drawable.tv_button);
        } else {
            underline.setBackgroundColor(0xffffffff);
            titleView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
