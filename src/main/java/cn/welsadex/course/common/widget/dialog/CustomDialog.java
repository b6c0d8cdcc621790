/*
 * The dialog type that DialogBuilder.create produces; it adds no behavior to MaterialDialog.
 */
package cn.welsadex.course.common.widget.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 自定义对话框类
 */
public class CustomDialog extends MaterialDialog {
    private static final String TAG = CustomDialog.class.getSimpleName();

    public CustomDialog(DialogBuilder builder) {
        super(builder);
    }
}
