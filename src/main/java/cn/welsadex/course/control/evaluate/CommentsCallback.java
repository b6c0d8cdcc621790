/*
 * Handles the results of the fragment's comment page requests, where the extra is the fragment's
 * Float load tag. On success it replaces the cached list for an initial load or refresh, appends
 * for load more, updates the list's pull controls and rebinds the adapter. On failure it stops the
 * list's spinners and shows the error view only for an initial load.
 */
package cn.welsadex.course.control.evaluate;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

class CommentsCallback implements ResultCallback {
    final EvaluateListFragment fragment;

    CommentsCallback(EvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception exception, Object extra) {
        // extra must be one of the fragment's Float tags; a failed refresh only stops the spinner
        // and keeps the current list.
        Float request = (Float) extra;
        this.fragment.listView.stopRefresh();
        if (request.equals(EvaluateListFragment.LOAD_MORE)) this.fragment.listView.showLoadMoreFailed();
        else if (request.equals(EvaluateListFragment.INIT_LOAD)) {
            this.fragment.showErrorView();
        }
        exception.printStackTrace();
    }

    @Override
    public void onSuccess(Object response, Object extra) {
        onSuccess((List) response, extra);
    }

    public void onSuccess(List response, Object extra) {
        Float request = (Float) extra;
        if (response == null) onFailure(new Exception(" response null"), extra);
        else {
            Logger.debug(EvaluateListFragment.TAG, " 得到了评论" + response.size());
            this.fragment.commentsLoaded = true;
            if (this.fragment.comments == null) this.fragment.comments = new ArrayList();
            if (request.equals(EvaluateListFragment.INIT_LOAD) || request.equals(EvaluateListFragment.REFRESH))
                this.fragment.comments.clear();
            this.fragment.comments.addAll(response);
            // Here == compares the tag objects themselves, which matches because the fragment
            // passes its own constants as the extra.
            if (request == EvaluateListFragment.LOAD_MORE) this.fragment.listView.stopLoadMore();
            else if (request == EvaluateListFragment.REFRESH) this.fragment.listView.stopRefresh();
            // Pages hold 20 items, so a full page of 20 keeps load more on, while a shorter page,
            // for example 7, turns it off.
            this.fragment.listView.setPullLoadEnable(response.size() == 20);
            this.fragment.commentAdapter.setItems(this.fragment.comments);
            this.fragment.commentAdapter.notifyDataSetChanged();
            this.fragment.showContentIfReady();
        }
    }
}
