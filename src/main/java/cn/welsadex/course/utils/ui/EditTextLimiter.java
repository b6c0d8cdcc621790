/*
 * Caps an EditText's input length with one LengthFilter, replacing whatever filters the view
 * already had.
 */
package cn.welsadex.course.utils.ui;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextLimiter {
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{
        		new InputFilter.LengthFilter(maxLength)
        });
    }
}
