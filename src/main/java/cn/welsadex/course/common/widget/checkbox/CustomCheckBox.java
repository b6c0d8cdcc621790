/*
 * A CheckBox that caps its height and left padding at sizes given in dp, and lets one registered
 * OnBeforeCheckedChangeListener veto a click before the checked state flips. The constructor
 * converts the dp fields to pixels once, and performClick asks the listener on every click.
 */
package cn.welsadex.course.common.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import cn.welsadex.course.utils.ScreenUtil;

public class CustomCheckBox extends CheckBox {

    /** 默认的padding值 */
    private int defaultPadding = 4;

    /** 两个view之间的间距 */
    private int spacing = 8;

    /** 复选框的高度 */
    private int boxHeight = 26;

    /** 默认的 left padding */
    private int leftPadding = 26;

    private OnBeforeCheckedChangeListener beforeCheckedChangeListener;

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The fields hold dp up to here and pixels afterwards; with 1dp = 2px, the max height
        // becomes 52px, leftPadding 52px and defaultPadding 8px.
        float size = ScreenUtil.getOneDpInPx(context);
        int defaultHeight = (int) (boxHeight * size);
        setMaxHeight(defaultHeight);
        leftPadding = (int) (leftPadding * size);
        defaultPadding = (int) (defaultPadding * size);


        // A left padding above the cap is clamped to it, and a zero padding gets the default; at
        // 2px per dp, 60px becomes 52px, 0 becomes 8px, and 30px is kept.
        if (getPaddingLeft() > leftPadding) {
            setPadding(leftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        } else if (getPaddingLeft() == 0) {
            setPadding(defaultPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public boolean performClick() {
           // isChecked() is still the state before the toggle; a true answer consumes the click,
           // so super.performClick never runs and neither the state nor the click listener
           // changes.
           boolean intercept = beforeCheckedChangeListener != null && beforeCheckedChangeListener.onBeforeCheckedChange(this, isChecked());
           if (intercept) {
               return true;
           }

           return super.performClick();
    }

    public void setBeforeCheckedChangeListener(OnBeforeCheckedChangeListener listener) {
        this.beforeCheckedChangeListener = listener;
    }
}
