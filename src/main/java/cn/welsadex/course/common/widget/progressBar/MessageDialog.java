/*
 * Shows a single message in a dialog that uses the reader_alertdialog style and the
 * sv_loading_dialog layout. The text is held in a field until onCreate inflates the layout and
 * finds its TextView. Before that, setMessage only stores the text; after it, setMessage also
 * updates the view. The static helpers build the dialog, apply the message, cancel flag and cancel
 * listener, and then show it. Showing it runs onCreate, which pushes the stored message into the
 * view.
 */
package cn.welsadex.course.common.widget.progressBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * 显示一条消息的对话框，标题被忽略
 */
public class MessageDialog extends Dialog {
    /**
     * Stays null until onCreate has run, which is why both setMessage overloads check it before
     * writing.
     */
    private TextView messageView;
    /**
     * Keeps the latest text so that a message set before the dialog is shown still appears once
     * onCreate runs.
     */
    private CharSequence message;
    /**
     * Kept so that setMessage(int) can turn a string resource id into text.
     */
    private Context context;

    public MessageDialog(Context context) {
        super(context, R.style.reader_alertdialog);
        this.context = context;
    }

    public MessageDialog(Context context, int resId) {
        super(context, R.style.reader_alertdialog);
        this.context = context;
    }

    public MessageDialog(Context context, CharSequence title,
                         int stringId, boolean indeterminate, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        // Delegates to the one-argument constructor first, so the style and context are in place
        // before the setters run; setMessage(int) needs the context.
        this(context);
        setTitle(title);
        setMessage(stringId);
        setIndeterminate(indeterminate);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public MessageDialog(Context context, CharSequence title,
                         CharSequence message, boolean indeterminate, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        this(context);
        setTitle(title);
        setMessage(message);
        setIndeterminate(indeterminate);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /**
     * Passes 0 as the style id.
     */
    public static MessageDialog show(Context context, CharSequence title,
                                     CharSequence message, boolean indeterminate, boolean cancelable,
                                     DialogInterface.OnCancelListener cancelListener) {
        return showWithStyle(context, title, message, indeterminate, cancelable, cancelListener, 0);
    }

    public static MessageDialog showWithStyle(Context context, CharSequence title,
                                              CharSequence message, boolean indeterminate, boolean cancelable,
                                              DialogInterface.OnCancelListener cancelListener, int resId) {
        MessageDialog dialog = new MessageDialog(context, resId);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // The first show runs onCreate, which copies the message stored above into the TextView.
        dialog.show();
        return dialog;
    }

    public void setMessage(int stringId) {
        // Resolves the string now, so a later onCreate shows the same text that setText(stringId)
        // shows here.
        message = context.getString(stringId);
        if (messageView != null) {
            messageView.setText(stringId);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sv_loading_dialog);

        messageView = (TextView) findViewById(R.id.msg);
        // Applies whatever message was stored before creation; if none was set, the stored value
        // is null.
        messageView.setText(message);
    }

    @Override
    public void setTitle(CharSequence title) {
    }

}
