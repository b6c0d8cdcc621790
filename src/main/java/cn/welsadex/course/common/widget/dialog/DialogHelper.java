/*
 * Wraps a DialogBuilder for yes/no dialogs. The constructors fill in the title, message and button
 * texts. Each setter updates both the builder and any dialog already created. show() builds the
 * dialog on its first call and reuses it afterwards. The positive and negative
 * DialogActionListeners are stored on the helper and reached through a DialogListenerAdapter bound
 * on the builder.
 */
package cn.welsadex.course.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;

import cn.welsadex.course.R;

/**
 * 对话框帮助类
 */
@Deprecated
public class DialogHelper {
    private static final String TAG = DialogHelper.class.getSimpleName();

    private DialogBuilder builder;
    private CustomDialog dialog;

    DialogActionListener positiveCallback;
    DialogActionListener negativeCallback;

    /**
     * Resolves both string resources at once and hands them to the CharSequence constructor.
     */
    public DialogHelper(Context context, int title, int content) {
        this(context, context.getString(title), context.getString(content));
    }

    public DialogHelper(Context context, CharSequence title, CharSequence content) {
        builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveTextRes(R.string.base_yes);
        builder.setNegativeTextRes(R.string.base_no);
    }


    /**
     * This variant sets only the positive "yes" text, so no negative button text is configured.
     */
    public DialogHelper(Context context, CharSequence title, CharSequence content, boolean cancel) {
        builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveTextRes(R.string.base_yes);
    }

    /**
     * 绑定回调函数
     */
    private void bindCallbacks() {
        // Each call installs a fresh adapter, which reads positiveCallback and negativeCallback
        // from this helper when a button is pressed, so both current values apply whichever setter
        // ran last.
        builder.setCallback(new DialogListenerAdapter(this));
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.cancelListener(listener);

        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * The live dialog is updated if one exists, and the builder always is, so the two stay in
     * step.
     */
    public void setMessage(CharSequence message) {
        if (dialog != null) {
            dialog.setContent(message);
        }

        builder.setMessage(message);
    }

    public void setPositiveText(CharSequence positiveText) {
        if (dialog != null) {
            dialog.setActionButton(DialogAction.POSITIVE, positiveText);
        }

        builder.setPositiveText(positiveText);
    }

    /**
     * 设置标头内容
     * @param title
     */
    public void setTitle(CharSequence title) {
        if (dialog != null) {
            dialog.setTitle(title);
        }

        builder.setTitle(title);
    }

    /**
     * 展示对话框
     */
    public void show() {
        // The dialog is built only once; later calls reuse it instead of rebuilding, which is why
        // the setters also change the existing dialog directly.
        if (dialog == null) {
            dialog = builder.create();
        }

        dialog.show();
    }

    /**
     * 点击"确定"按钮后的回调函数
     * @param callback
     */
    public void setPositiveCallback(DialogActionListener callback) {
        // The adapter reads this field at click time; a null callback means the positive press
        // calls nothing.
        this.positiveCallback = callback;

        bindCallbacks();
    }

    /**
     * 设置"否"按钮点击后的回调函数
     * @param callback
     */
    public void setNegativeCallback(DialogActionListener callback) {
        this.negativeCallback = callback;

        bindCallbacks();
    }
}
