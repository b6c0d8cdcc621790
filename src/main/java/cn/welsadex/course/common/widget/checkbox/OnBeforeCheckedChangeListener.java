/*
 * Asked before a CustomCheckBox toggles; returning true cancels the toggle.
 */
package cn.welsadex.course.common.widget.checkbox;

public interface OnBeforeCheckedChangeListener {

    boolean onBeforeCheckedChange(CustomCheckBox checkBox, boolean isChecked);
}
