/*
 * Retries a failed initial load when the error view is tapped. checkNetworkWithToast must report a
 * connection first; then the loading view returns and only the parts not yet loaded are requested
 * again.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class OnEmptyClickListener implements View.OnClickListener {
    final EvaluateListFragment fragment;

    OnEmptyClickListener(EvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isConnected = NetworkUtil.checkNetworkWithToast(this.fragment.getActivity());
        if (isConnected) {
            this.fragment.showLoadingView();
            EvaluateListFragment.reload(this.fragment, EvaluateListFragment.INIT_LOAD);
        }
    }
}
