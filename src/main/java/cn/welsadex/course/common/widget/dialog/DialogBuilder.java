package cn.welsadex.course.common.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.g;

import cn.welsadex.course.tv.R;

/**
 * 自定义对话框的构造类
 */
public class DialogBuilder extends g {

    /**
     * Every builder applies R.color.dialog_title_color through three base-class setters.
     */
    public DialogBuilder(Context context) {
        super(context);
        this.l(R.color.dialog_title_color);
        this.n(R.color.dialog_title_color);
        this.p(R.color.dialog_title_color);
    }

    /**
     * Returns the subclass type, so callers get a CustomDialog and not the base type.
     */
    public CustomDialog create() {
        return new CustomDialog(this);
    }

    public DialogBuilder setLabelRes(int labelRes) {
        super.j(labelRes);
        return this;
    }

    /**
     * The listener is wrapped in a CallbackBridge before it reaches the base builder.
     */
    public DialogBuilder setCallback(BaseDialogListener callback) {
        super.a(new CallbackBridge(this, callback));
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        super.h(title);
        return this;
    }

    public CustomDialog createAndShow() {
        CustomDialog dialog = create();
        dialog.show();
        return dialog;
    }

    public DialogBuilder setMessageRes(int message) {
        super.i(message);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        super.g(message);
        return this;
    }

    public DialogBuilder setTitleRes(int titleRes) {
        super.h(titleRes);
        return this;
    }

    public DialogBuilder setPositiveText(CharSequence text) {
        super.f(text);
        return this;
    }

    public DialogBuilder setNegativeText(CharSequence text) {
        super.e(text);
        return this;
    }

    /**
     * Both base-class build methods are routed to create(), so every dialog is a CustomDialog. c()
     * also shows the dialog.
     */
    @Override
    public c_2 c() {
        return createAndShow();
    }

    public DialogBuilder setPositiveTextRes(int positiveTextRes) {
        super.g(positiveTextRes);
        return this;
    }

    public DialogBuilder setNegativeTextRes(int negativeTextRes) {
        super.f(negativeTextRes);
        return this;
    }

    @Override
    public c_2 d() {
        return create();
    }

    /**
     * These overrides send base-class calls to the named setters. Those setters must keep calling
     * super, because calling the same method on this would recurse without end.
     */
    @Override
    public g e(CharSequence text) {
        return setNegativeText(text);
    }

    @Override
    public g f(int negativeTextRes) {
        return setNegativeTextRes(negativeTextRes);
    }

    @Override
    public g f(CharSequence text) {
        return setPositiveText(text);
    }

    @Override
    public g g(int positiveTextRes) {
        return setPositiveTextRes(positiveTextRes);
    }

    @Override
    public g g(CharSequence message) {
        return setMessage(message);
    }

    @Override
    public g h(int titleRes) {
        return setTitleRes(titleRes);
    }

    @Override
    public g h(CharSequence title) {
        return setTitle(title);
    }

    @Override
    public g i(int message) {
        return setMessageRes(message);
    }

    @Override
    public g j(int labelRes) {
        return setLabelRes(labelRes);
    }
}
