/*
 * Handles the comment submit response; the extra is the EvaluateParams from OnSubmitClickListener,
 * which carries the summary and rating so the new entry can be built without refetching. On
 * success it closes both dialogs, notifies the listener and shows a toast; a null response or null
 * params keeps the form open and shows a warning toast.
 */
package cn.welsadex.course.control.evaluate;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

class EvaluateSubmitCallback implements ResultCallback {
    final EvaluateDialog dialog;

    EvaluateSubmitCallback(EvaluateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception exception, Object extra) {
        exception.printStackTrace();
        this.dialog.dismissProgress();
        ToastUtil.showToast(this.dialog.getContext(), this.dialog.getContext().getString(R.string.warning_submit_failed));
    }

    @Override
    public void onSuccess(Object response, Object extra) {
        onSuccess((JSONObject) response, extra);
    }

    public void onSuccess(JSONObject response, Object extra) {
        EvaluateParams params = (EvaluateParams) extra;

        if (response != null && params != null) {
            this.dialog.dismissProgress();
            // Both dialogs close before the id is read, so a response without "_id" is reported as
            // a failure after the form has closed.
            this.dialog.dismiss();

            String evaluationId;
            try {
                // The server's id becomes the label of the local entry.
                evaluationId = response.getString("_id");
            } catch (JSONException e) {
                onFailure(e, extra);
                return;
            }

            if (this.dialog.listener != null)
                this.dialog.listener.onEvaluated(this.dialog.buildEvaluation(evaluationId, params.summary, params.rating));

            ToastUtil.showToast(this.dialog.getContext(), this.dialog.getContext().getString(R.string.submit_success));
            Logger.debug(EvaluateDialog.TAG, response.toString());
        } else onFailure(new Exception("data error"), extra);
    }
}
