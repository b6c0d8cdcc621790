/*
 * Extends the MaterialDialog builder so that every dialog it builds is a CustomDialog, and every
 * title, content and button-text call goes through one pair of methods. The constructor applies
 * the dialog_title_color resource to the title, positive and negative text. The base-class
 * overrides delegate to the set* methods, and each set* calls super directly, which ends the
 * chain. If a set* method dropped the super. prefix, it would call the override again and recurse
 * without end.
 */
package cn.welsadex.course.common.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import cn.welsadex.course.R;

/**
 * 自定义对话框的构造类
 */
public class DialogBuilder extends MaterialDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
        this.titleColorRes(R.color.dialog_title_color);
        this.positiveColorRes(R.color.dialog_title_color);
        this.negativeColorRes(R.color.dialog_title_color);
    }

    /**
     * Each call makes a new CustomDialog from the builder's current settings.
     */
    public CustomDialog create() {
        return new CustomDialog(this);
    }

    public DialogBuilder setLabelRes(int labelRes) {
        // The "label" is the neutral button text; setLabelRes and neutralText(int) do the same
        // thing.
        super.neutralText(labelRes);
        return this;
    }

    /**
     * Wraps the listener in a CallbackBridge so that button presses reach onPositiveAction,
     * onNeutralAction and onNegativeAction; each call installs a new bridge.
     */
    public DialogBuilder setCallback(BaseDialogListener callback) {
        super.callback(new CallbackBridge(this, callback));
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        super.title(title);
        return this;
    }

    public CustomDialog createAndShow() {
        CustomDialog dialog = create();
        dialog.show();
        return dialog;
    }

    public DialogBuilder setMessageRes(int message) {
        super.content(message);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        super.content(message);
        return this;
    }

    public DialogBuilder setTitleRes(int titleRes) {
        super.title(titleRes);
        return this;
    }

    public DialogBuilder setPositiveText(CharSequence text) {
        super.positiveText(text);
        return this;
    }

    public DialogBuilder setNegativeText(CharSequence text) {
        super.negativeText(text);
        return this;
    }

    /**
     * Both base-class build methods are routed to create(), so every dialog is a CustomDialog. show()
     * also shows the dialog.
     */
    @Override
    public MaterialDialog show() {
        return createAndShow();
    }

    public DialogBuilder setPositiveTextRes(int positiveTextRes) {
        super.positiveText(positiveTextRes);
        return this;
    }

    public DialogBuilder setNegativeTextRes(int negativeTextRes) {
        super.negativeText(negativeTextRes);
        return this;
    }

    @Override
    public MaterialDialog build() {
        return create();
    }

    /**
     * These overrides keep base-class calls, chained ones included, on the set* path, so both
     * names behave the same.
     */
    @Override
    public MaterialDialog.Builder negativeText(CharSequence text) {
        return setNegativeText(text);
    }

    @Override
    public MaterialDialog.Builder negativeText(int negativeTextRes) {
        return setNegativeTextRes(negativeTextRes);
    }

    @Override
    public MaterialDialog.Builder positiveText(CharSequence text) {
        return setPositiveText(text);
    }

    @Override
    public MaterialDialog.Builder positiveText(int positiveTextRes) {
        return setPositiveTextRes(positiveTextRes);
    }

    @Override
    public MaterialDialog.Builder content(CharSequence message) {
        return setMessage(message);
    }

    @Override
    public MaterialDialog.Builder title(int titleRes) {
        return setTitleRes(titleRes);
    }

    @Override
    public MaterialDialog.Builder title(CharSequence title) {
        return setTitle(title);
    }

    @Override
    public MaterialDialog.Builder content(int message) {
        return setMessageRes(message);
    }

    /**
     * Only the int overload of neutralText is routed; neutralText(CharSequence) goes straight to
     * the base builder.
     */
    @Override
    public MaterialDialog.Builder neutralText(int labelRes) {
        return setLabelRes(labelRes);
    }
}
