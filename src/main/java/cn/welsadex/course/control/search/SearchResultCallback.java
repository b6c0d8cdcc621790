/*
 * Handles course search responses for SearchOnlineCourseResultActivity. The request type passed
 * back as customObject decides whether results are replaced or appended, which pull state to stop
 * and which view to show. A null result list is routed to onFailure.
 */
package cn.welsadex.course.control.search;

import cn.welsadex.course.control.api.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback
    implements ResultCallback
{

    final SearchOnlineCourseResultActivity activity;

    SearchResultCallback(SearchOnlineCourseResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, Object customObject)
    {
        e.printStackTrace();
        Float requestType = (Float)customObject;
        // Refresh is stopped on every failure. Only load-more and first-page failures get extra
        // feedback, so a failed refresh leaves the current views as they were.
        activity.gridListView.stopRefresh();
        if(requestType.equals(SearchOnlineCourseResultActivity.TYPE_LOAD_MORE))
        {
            activity.gridListView.showLoadMoreFailed();
        } else
        if(requestType.equals(SearchOnlineCourseResultActivity.TYPE_FIRST_PAGE))
        {
            activity.showFailedView();
        }
    }

    @Override
    public void onSuccess(Object result, Object customObject)
    {
        handleResults((List)result, customObject);
    }

    public void handleResults(List results, Object customObject)
    {
        Float requestType = (Float)customObject;
        if(results == null)
        {
            onFailure(new Exception(" response is null"), customObject);
        } else
        {
            if(activity.results == null)
                activity.results = new ArrayList();
            // First page and refresh replace the list, while load-more appends to it: 20 held plus
            // 20 loaded gives 40.
            if((requestType.equals(SearchOnlineCourseResultActivity.TYPE_FIRST_PAGE)) || requestType.equals(SearchOnlineCourseResultActivity.TYPE_REFRESH))
                activity.results.clear();
            activity.results.addAll(results);
            if(requestType == SearchOnlineCourseResultActivity.TYPE_LOAD_MORE)
            {
                activity.gridListView.stopLoadMore();
            } else
            if(requestType == SearchOnlineCourseResultActivity.TYPE_REFRESH)
                activity.gridListView.stopRefresh();
            // Load-more stays enabled only when the batch held exactly 20 items; a 13-item batch
            // disables it.
            activity.gridListView.setPullLoadEnable(results.size() == 20);
            activity.courseAdapter.setCourses(activity.results);
            activity.gridAdapter.notifyDataSetChanged();
            // An empty total shows the hint view. Otherwise only a first-page response switches to
            // the data view.
            if(activity.results.isEmpty())
                activity.showHintView();
            else
            if(requestType.equals(SearchOnlineCourseResultActivity.TYPE_FIRST_PAGE))
                activity.showDataView();
        }
    }
}
