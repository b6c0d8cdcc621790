/*
 * Receives the 0 or 1 chosen in GenderPickerDialog.
 */
package cn.welsadex.course.control.account.userinfo;

public interface GenderSelectListener {
    public void onValueSelected(int newValue);
}
