/*
 * Collects a star rating and comment text for a course and submits them. OnSubmitClickListener
 * starts the request, and EvaluateSubmitCallback closes the dialog and, through the listener,
 * gives the caller an evaluation entry built locally by buildEvaluation. showProgress and
 * dismissProgress wrap the request with a progress dialog that is reused.
 */
package cn.welsadex.course.control.evaluate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.review.ProgressDetail;

public class EvaluateDialog extends Dialog {
    static final String TAG = EvaluateDialog.class.getSimpleName();
    /**
     * Sent as the course id with the submitted comment; both callers pass the course title.
     */
    String courseId;
    RatingBar ratingBar;
    EditText commentInput;
    private Button submitButton;
    private Button cancelButton;

    ResultCallback requestCallback = new EvaluateSubmitCallback(this);
    /**
     * Optional; the submit callback skips notification when it is null.
     */
    EvaluateListener listener;
    private MessageDialog progressDialog;

    public EvaluateDialog(Context context, String courseId) {
        super(context, R.style.CustomDialogTheme);
        this.courseId = courseId;
    }

    /**
     * Mirrors the new comment as a ProgressDetail without refetching. label holds the server id,
     * category the avatar URL, note the user id, level the user name and lastUpdated the current
     * time. Returns null when id is null or no user is signed in.
     */
    final ProgressDetail buildEvaluation(String id, String summary, float rating) {
        ProgressDetail detail = null;
        if (id != null && AccountManager.getInstance().getUser() != null) {
            detail = new ProgressDetail();
            detail.setCategory(AccountManager.getInstance().getUser().getAvatarUrl());
            detail.setSummary(summary);
            detail.setLabel(id);
            detail.setRating(rating);
            detail.setLastUpdated(System.currentTimeMillis());

            detail.setNote(AccountManager.getInstance().getUserId());
            detail.setLevel(AccountManager.getInstance().getUser().getName());
        }
        return detail;
    }

    private void bindViews() {
        this.ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        this.commentInput = (EditText) findViewById(R.id.edit_comment);
        this.cancelButton = (Button) findViewById(R.id.button_cancel);
        this.submitButton = (Button) findViewById(R.id.button_submit);
        this.cancelButton.setOnClickListener(new OnDismissClickListener(this));
        this.submitButton.setOnClickListener(new OnSubmitClickListener(this));
    }

    @SuppressLint("InlinedApi")
    final void showProgress() {
        // Created once and then reused, so later submits show the same progress dialog again.
        if (this.progressDialog == null) {
            // THEME_DEVICE_DEFAULT_LIGHT exists only from API 14, so older devices use the variant
            // without a theme.
            if (Build.VERSION.SDK_INT < 14) {
                this.progressDialog = MessageDialog.show(getContext(), null,
                        getContext().getString(R.string.submitting_comments), true, true, null);
            } else {
                this.progressDialog = MessageDialog.showWithStyle(getContext(), null,
                        getContext().getString(R.string.submitting_comments), true, true, null, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            }
        } else {
            this.progressDialog.show();
        }
    }

    final void dismissProgress() {
        // Does nothing if showProgress was never called.
        if (this.progressDialog != null) this.progressDialog.dismiss();
    }

    public void setListener(EvaluateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        // The views exist only after setContentView, so bindViews must come after it.
        bindViews();
    }
}
