package cn.welsadex.course.common.widget.dialog;

import com.afollestad.materialdialogs.c_2;

/**
 * 自定义对话框类
 */
public class CustomDialog extends c_2 {
    private static final String TAG = CustomDialog.class.getSimpleName();

    /**
     * DialogBuilder.create() passes itself here.
     */
    public CustomDialog(DialogBuilder builder) {
        super(builder);
    }
}
