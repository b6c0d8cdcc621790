/*
 * Dismisses the gender picker when option 0 is tapped, then reports value 0 to the listener if one
 * is set.
 */
package cn.welsadex.course.control.account.userinfo;

import android.view.View;

class GenderZeroClickListener implements View.OnClickListener {
    final GenderPickerDialog dialog;

    GenderZeroClickListener(GenderPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onValueSelected(0);
        }
    }
}
