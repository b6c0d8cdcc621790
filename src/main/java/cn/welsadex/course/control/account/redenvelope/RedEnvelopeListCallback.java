/*
 * Handles each page of the red-envelope list request. It appends the results to the activity's
 * shared item list and adapter, creating both on the first success. The mode it was built with
 * decides whether a failure shows the full error view and whether a success switches to the
 * content view.
 */
package cn.welsadex.course.control.account.redenvelope;

import cn.welsadex.course.control.api.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class RedEnvelopeListCallback implements ResultCallback {
    final RedEnvelopeActivity activity;
    final Integer mode;

    RedEnvelopeListCallback(RedEnvelopeActivity activity, Integer mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        // Clearing the flag makes the next loadData request the list again.
        activity.listLoaded = false;
        if (mode == RedEnvelopeActivity.MODE_REFRESH) {
            activity.showError();
        } else {
            activity.listView.showLoadMoreFailed();
        }
    }

    @Override
    public void onSuccess(Object result, Object tag) {
        List list = (List) result;
        activity.listLoaded = true;

        if (activity.items == null) {
            activity.items = new ArrayList();
        }
        if (activity.adapter == null) {
            activity.adapter = new RedEnvelopeAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
        }
        activity.items.addAll(list);
        activity.adapter.setItems(activity.items);
        activity.adapter.notifyDataSetChanged();
        // A full page of 20 items enables loading more; any shorter page, including an empty one,
        // ends paging.
        activity.listView.setPullLoadEnable(list.size() != 20 ? false : true);

        if(mode == RedEnvelopeActivity.MODE_REFRESH) {
            activity.showContent();
        }
    }

}
