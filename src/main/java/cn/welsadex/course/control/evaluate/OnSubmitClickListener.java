/*
 * Checks the dialog's input and posts the comment with the signed-in user's id and token.
 */
package cn.welsadex.course.control.evaluate;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CommentApi;
import cn.welsadex.course.utils.ToastUtil;

class OnSubmitClickListener implements View.OnClickListener {
    final EvaluateDialog dialog;

    OnSubmitClickListener(EvaluateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        float rating = this.dialog.ratingBar.getRating();
        String summary = this.dialog.commentInput.getText().toString().trim();
        // Text that is blank or only whitespace is rejected with a toast, and no request is sent.
        if (TextUtils.isEmpty(summary)) {
            ToastUtil.showToast(this.dialog.getContext(), this.dialog.getContext().getString(R.string.warning_empty_content));
        } else {
            this.dialog.showProgress();
            // The params travel as the request extra so that EvaluateSubmitCallback can build the
            // local entry from the same summary and rating.
            EvaluateParams params = new EvaluateParams(this.dialog);
            params.summary = summary;
            params.rating = rating;
            CommentApi.getInstance().postComment(
                    AccountManager.getInstance().getUserId(),
                    AccountManager.getInstance().getToken(),
                    this.dialog.courseId, summary, rating, this.dialog.requestCallback, params);
        }
    }
}
