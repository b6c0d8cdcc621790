package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges paged course results into ProviderDetailActivity and drives its pull-to-refresh list. The
 * Float state tells which kind of request finished, which decides whether the list is replaced or
 * extended and which indicator or view is updated.
 */
class ProviderLoadCallback implements ResultCallback {
	final ProviderDetailActivity activity;

	ProviderLoadCallback(ProviderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e, Object state) {
		Logger.log(ProviderDetailActivity.TAG, " 加载数据失败");
		Float type = (Float) state;
		e.printStackTrace();

		// The refresh indicator is stopped for every failure type; a failed refresh needs nothing
		// more.
		activity.listView.stopRefresh();

		if (type.equals(ProviderDetailActivity.LOAD_MORE)) {
			activity.listView.showLoadMoreFailed();

		} else if (type.equals(ProviderDetailActivity.LOAD_INIT)) {
			activity.showErrorView();
		}
	}

	@Override
	public void onSuccess(Object result, Object state) {
		onCoursesLoaded((List) result, state);
	}

	public void onCoursesLoaded(List result, Object state) {
		Logger.log(ProviderDetailActivity.TAG, " 加载数据成功");

		Float type = (Float) state;
		if (result == null) {
			// A null body is treated as a failure of the same request type.
			onFailure(new Exception(" response is null"), state);

		} else {
			if (activity.courses == null) {
				activity.courses = new ArrayList();
			}

			if (type.equals(ProviderDetailActivity.LOAD_INIT)
					|| type.equals(ProviderDetailActivity.LOAD_REFRESH)) {
				// The first load and a refresh replace the list; a next page is appended.
				activity.courses.clear();
			}

			activity.courses.addAll(result);

			if (type == ProviderDetailActivity.LOAD_MORE) {
				activity.listView.stopLoadMore();

			} else if (type == ProviderDetailActivity.LOAD_REFRESH) {
				activity.listView.stopRefresh();
			}

			// Only a full page of 20 suggests more exist: 20 results enable load-more, while 13
			// disable it.
			activity.listView.setPullLoadEnable(result.size() == 20);

			activity.courseAdapter.setCourses(activity.courses);
			activity.gridAdapter.notifyDataSetChanged();

			if (type.equals(ProviderDetailActivity.LOAD_INIT)) {
				activity.showContentView();
			}
		}
	}
}
