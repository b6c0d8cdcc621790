/*
 * Receives CourseListJob results for HistoryFragment. It reads the Float tag passed back as t to
 * decide whether to replace or append to historyList, and which state view to show. A null result
 * goes down the same path as a failure, and on success every load type rebinds the adapter.
 */
package cn.welsadex.course.control.history;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class HistoryCallback implements ResultCallback {

    final HistoryFragment fragment;

    HistoryCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception exp, Object t) {
        exp.printStackTrace();
        // t must be one of the fragment's Float tags. The condition holds only for INITIAL_TYPE,
        // so a failed refresh or load-more leaves the current view as it is.
        Float type = (Float) t;
        if (!type.equals(HistoryFragment.MORE_TYPE)
                && type.equals(HistoryFragment.INITIAL_TYPE)) {
            fragment.showErrorView();
        }
    }

    @Override
    public void onSuccess(Object data, Object t) {
        onHistoryLoaded((List) data, t);
    }

    public void onHistoryLoaded(List datas, Object t) {
        Float type = (Float) t;
        // A null list is handled as a failure carrying the same tag, so an initial load that
        // returns null ends on the error view.
        if (datas == null) {
            onFailure(new Exception(" response is null "), type);
            return;
        }

        if (fragment.historyList == null) {
            fragment.historyList = new ArrayList();
        }

        Logger.debug(fragment.getPageName(), " onSuccess" + type);

        // Initial and refresh loads replace the list, and a load-more appends to it. Example: with
        // [A, B] held, a MORE_TYPE response of [C] gives [A, B, C], while a REFRESH_TYPE response
        // of [C] gives [C].
        if (type.equals(HistoryFragment.INITIAL_TYPE)
                || type.equals(HistoryFragment.REFRESH_TYPE)) {
            fragment.historyList.clear();
        }

        fragment.historyList.addAll(datas);

        HistoryFragment.updateAdapterFor(fragment, fragment.historyList);

        if (type.equals(HistoryFragment.INITIAL_TYPE)) {
            fragment.showDataView();
        }
    }
}
