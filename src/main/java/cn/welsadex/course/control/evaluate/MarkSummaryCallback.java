/*
 * Stores the fetched rating summary in the fragment, marks it loaded and rebinds the header; the
 * extra is the fragment's Float load tag.
 */
package cn.welsadex.course.control.evaluate;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.review.ProgressFlags;

class MarkSummaryCallback implements ResultCallback {
    final EvaluateListFragment fragment;

    MarkSummaryCallback(EvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(ProgressFlags response, Object extra) {
        if (response == null) onFailure(new Exception(" null data"), extra);
        else {
            Float requestType = (Float) extra;
            this.fragment.markLoaded = true;
            this.fragment.markSummary = response;
            EvaluateListFragment.bindSummary(this.fragment, this.fragment.markSummary);
            // Only an initial load may still need to reveal the content; during a refresh the
            // content is already showing.
            if (requestType.equals(EvaluateListFragment.INIT_LOAD)) this.fragment.showContentIfReady();
        }
    }

    @Override
    public void onFailure(Exception exception, Object extra) {
        exception.printStackTrace();
        // A failed refresh keeps the current page; any other failure, including a null summary,
        // replaces it with the error view.
        boolean refresh = ((Float) extra).equals(EvaluateListFragment.REFRESH);
        if (!refresh) this.fragment.showErrorView();
    }

    @Override
    public void onSuccess(Object response, Object extra) {
        onSuccess((ProgressFlags) response, extra);
    }
}
