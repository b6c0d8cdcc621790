/*
 * Stand-in for material-dialogs' MaterialDialog (afollestad; not served at the version the code
 * calls), built on the platform's AlertDialog: a title, a content text, up to three buttons whose
 * presses go to a ButtonCallback, a cancel listener, and a single-choice list whose choice goes
 * to a ListCallback. Only the members the app calls.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class MaterialDialog extends AlertDialog {

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(colored(builder.title, builder.titleColor));
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.items != null) {
            setView(createList());
        }
        setActionButton(DialogAction.POSITIVE, builder.positiveText);
        setActionButton(DialogAction.NEUTRAL, builder.neutralText);
        setActionButton(DialogAction.NEGATIVE, builder.negativeText);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }

    /** A null text hides the button. */
    public void setActionButton(DialogAction which, CharSequence text) {
        int button = which == DialogAction.POSITIVE ? BUTTON_POSITIVE
                : which == DialogAction.NEGATIVE ? BUTTON_NEGATIVE : BUTTON_NEUTRAL;
        Integer color = which == DialogAction.POSITIVE ? builder.positiveColor
                : which == DialogAction.NEGATIVE ? builder.negativeColor : null;
        CharSequence label = text == null ? null : colored(text, color);
        Button view = getButton(button);
        if (view != null) {
            view.setText(label);
            view.setVisibility(label == null ? View.GONE : View.VISIBLE);
        } else {
            setButton(button, label, new ButtonListener());
        }
    }

    private ListView createList() {
        ListView list = new ListView(builder.context);
        // Every list here shows radio-button rows, even when itemsCallbackSingleChoice was never
        // called. In material-dialogs, a list without a single-choice callback shows plain rows.
        list.setAdapter(new ArrayAdapter<CharSequence>(builder.context,
                android.R.layout.simple_list_item_single_choice, builder.items));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (builder.selectedIndex >= 0) {
            list.setItemChecked(builder.selectedIndex, true);
        }
        list.setOnItemClickListener(new ItemListener());
        return list;
    }

    private static CharSequence colored(CharSequence text, Integer color) {
        if (color == null) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The platform dismisses the dialog after a button press. */
    private class ButtonListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ButtonCallback callback = builder.callback;
            if (callback == null) {
                return;
            }
            if (which == BUTTON_POSITIVE) {
                callback.onPositive(MaterialDialog.this);
            } else if (which == BUTTON_NEGATIVE) {
                callback.onNegative(MaterialDialog.this);
            } else {
                callback.onNeutral(MaterialDialog.this);
            }
        }
    }

    private class ItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (builder.listCallback != null) {
                builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items[position]);
            }
            dismiss();
        }
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence neutralText;
        CharSequence negativeText;
        Integer titleColor;
        Integer positiveColor;
        Integer negativeColor;
        ButtonCallback callback;
        DialogInterface.OnCancelListener cancelListener;
        CharSequence[] items;
        int selectedIndex = -1;
        ListCallback listCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder content(int contentRes) {
            this.content = context.getText(contentRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder neutralText(int textRes) {
            this.neutralText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder items(CharSequence[] items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallback callback) {
            this.selectedIndex = selectedIndex;
            this.listCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
