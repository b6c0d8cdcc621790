/*
 * Handles a tap on the header when the user has already commented by showing the already_evaluated
 * message as a toast and doing nothing else.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtil;

class OnViewCommentClickListener implements View.OnClickListener {
    final EvaluateListFragment fragment;

    OnViewCommentClickListener(EvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(this.fragment.getActivity(), R.string.already_evaluated);
    }
}
