/*
 * Handles the ad result for CourseGridFragment. It stores the list in the fragment's ads field,
 * then shows the covers when the list is non-empty, or removes the cover header from the grid when
 * it is null or empty. A failure shows the failed view.
 */
package cn.welsadex.course.control.discover.courses;

import java.util.List;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

class AdCallback implements ResultCallback {

    final CourseGridFragment fragment;

    AdCallback(CourseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object params) {
        e.printStackTrace();
        fragment.showFailedView();
    }

    @Override
    public void onSuccess(Object result, Object params) {
        onSuccess((List) result, params);
    }

    public void onSuccess(List result, Object params) {
        Logger.log("CourseGridFragment", "加载广告数据成功");
        Integer categoryId = (Integer) params;
        fragment.ads = result;
        if (fragment.ads != null && !fragment.ads.isEmpty()) {
            fragment.showCovers();
        } else {
            fragment.grid.removeHeaderView(fragment.coverFlowContainer);
        }
    }
};
