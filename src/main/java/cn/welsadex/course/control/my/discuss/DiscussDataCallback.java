/*
 * Receives the result of a discussion page request and merges it into the fragment's list. The
 * extra object is the mode Float the fragment passed to the request: init and refresh replace the
 * list, and load-more appends to it. A null result is treated as a failure. After merging, it
 * updates the pull controls and rebinds the adapter; for the first load it also swaps the loading
 * view for the list.
 */
package cn.welsadex.course.control.my.discuss;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.api.ResultCallback;

class DiscussDataCallback implements ResultCallback {
    final DiscussFragment fragment;

    DiscussDataCallback(DiscussFragment discussfragment) {
        this.fragment = discussfragment;
    }

    @Override
    public void onFailure(Exception exception, Object obj) {
        exception.printStackTrace();
        // A failed load-more shows the footer's failure state and a failed first load shows the
        // retry page. A failed refresh only stops the refresh indicator, which is stopped for
        // every mode.
        Float float1 = (Float) obj;
        fragment.listView.stopRefresh();
        if (float1.equals(DiscussFragment.MODE_LOAD_MORE)) {
            fragment.listView.showLoadMoreFailed();
            return;
        }
        if (float1.equals(DiscussFragment.MODE_INIT)) {
            fragment.showFailedView();
        }
    }

    @Override
    public void onSuccess(Object obj, Object obj1) {
        handleLoadResult((List) obj, obj1);
    }

    public void handleLoadResult(List list, Object obj) {
        Float float1 = (Float) obj;
        if (list == null) {
            onFailure(new Exception(" response is null "), obj);
            return;
        }
        if (fragment.discussList == null) {
            fragment.discussList = new ArrayList();
        }
        if (float1.equals(DiscussFragment.MODE_INIT) || float1.equals(DiscussFragment.MODE_REFRESH)) {
            fragment.discussList.clear();
        }
        fragment.discussList.addAll(list);
        // == matches here because the fragment passes its own constant instances as the mode.
        if (float1 == DiscussFragment.MODE_LOAD_MORE) {
            fragment.listView.stopLoadMore();
        } else if (float1 == DiscussFragment.MODE_REFRESH) {
            fragment.listView.stopRefresh();
        }
        XListView xlistview = fragment.listView;
        boolean flag;
        // A full page of 20 means more may exist, so pull-to-load stays enabled; a short page,
        // such as 7 items, disables it.
        if (list.size() == 20) {
            flag = true;
        } else {
            flag = false;
        }
        xlistview.setPullLoadEnable(flag);
        fragment.adapter.setData(fragment.discussList);
        fragment.adapter.notifyDataSetChanged();
        if (float1.equals(DiscussFragment.MODE_INIT)) {
            fragment.showDataView();
        }
    }
}
