/*
 * Receives pages of comments for DiscussDetailDialog. The Float tag is one of the dialog's
 * STATE_INIT, STATE_REFRESH or STATE_LOAD_MORE constants. It decides whether a page replaces or
 * extends dialog.comments, which list indicator is stopped, and which view appears when the first
 * load fails or succeeds.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

import java.util.List;

class LoadDiscussCallback implements ResultCallback {

    final DiscussDetailDialog dialog;

    LoadDiscussCallback(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception exception, Object state) {
        exception.printStackTrace();
        Logger.info("DiscussDetailDialog", " load faild " + exception.getMessage());
        int code = BaseApi.statusCode(exception);
        Logger.info("DiscussDetailDialog", "httpCode is " + code);

        // A 404 means the target itself is gone, so the dialog switches to its error view whatever
        // the state.
        if (code == 404) {
            dialog.showError();
        } else {
            Float statue = (Float) state;

            // The refresh indicator is stopped for every non-404 failure; a failed refresh needs
            // nothing beyond that.
            dialog.listView.stopRefresh();
            if (statue.equals(DiscussDetailDialog.STATE_LOAD_MORE)) {
                dialog.listView.showLoadMoreError();
            } else if (statue.equals(DiscussDetailDialog.STATE_INIT)) {
                if (dialog.type == DiscussItemType.TypeDiscuss) {
                    dialog.footerView.showLoadFailed();
                } else if (dialog.type == DiscussItemType.TypeMessage) {
                    dialog.showEmpty();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object data, Object state) {
        onLoadSuccess((List) data, state);
    }

    public void onLoadSuccess(List comments, Object tag) {
        Logger.info("DiscussDetailDialog", " load success");
        if (comments == null) {
            // A null list is routed through onFailure, so the same indicators and views are reset
            // as for a real error.
            onFailure(new Exception(" response is null "), tag);
        } else {
            Float state = (Float) tag;
            if (state.equals(DiscussDetailDialog.STATE_INIT)
                    || state.equals(DiscussDetailDialog.STATE_REFRESH)) {
                dialog.comments.clear();
            }
            dialog.comments.addAll(comments);
            if (state == DiscussDetailDialog.STATE_LOAD_MORE) {
                dialog.listView.stopLoadMore();
            } else if (state == DiscussDetailDialog.STATE_REFRESH) {
                dialog.listView.stopRefresh();
            }
            // Each page asks for 20 comments, so only a full page keeps load-more on: 20 returned
            // keeps it enabled, 13 turns it off.
            dialog.listView.setPullLoadEnable(comments.size() == 20);
            dialog.adapter.setItems(dialog.comments);
            dialog.adapter.notifyDataSetChanged();
            if (state.equals(DiscussDetailDialog.STATE_INIT)) {
                if (dialog.type == DiscussItemType.TypeDiscuss) {
                    dialog.showListView();
                    dialog.removeFooter();
                } else if (dialog.type == DiscussItemType.TypeMessage) {
                    dialog.tryShowList();
                }
            }
        }

    }

}
