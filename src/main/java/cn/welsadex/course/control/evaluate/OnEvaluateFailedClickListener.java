/*
 * Handles a tap on the header while the summary is not visible by showing the progress_failed
 * message as a toast; nothing is retried.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtil;

class OnEvaluateFailedClickListener implements View.OnClickListener {
    final EvaluateListFragment fragment;

    OnEvaluateFailedClickListener(EvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(this.fragment.getActivity(), R.string.progress_failed);
    }
}
