/*
 * Merges a page of courses into CourseGridFragment, with the request's zoom value, passed as
 * params, deciding how. ZOOM_OUT and ZOOM_MID replace the current list, and any other value
 * appends to it. The merged list goes to CourseGridFragment.updateCourses. Only ZOOM_OUT switches
 * to the data view, and only a ZOOM_OUT failure shows the failed view.
 */
package cn.welsadex.course.control.discover.courses;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

class CourseListCallback2 implements ResultCallback {
    final CourseGridFragment fragment;

    CourseListCallback2(CourseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object params) {
        e.printStackTrace();
        // params must be a non-null Float; a null value throws a NullPointerException at the
        // equals call.
        Float zoom = (Float) params;
        if (!zoom.equals(CourseGridFragment.ZOOM_IN) && zoom.equals(CourseGridFragment.ZOOM_OUT)) {
            fragment.showFailedView();
        }
    }

    @Override
    public void onSuccess(Object result, Object params) {
        onSuccess((List) result, params);
    }

    public void onSuccess(List result, Object params) {
        Float zoom = (Float)params;
        // A null result is treated as a failure with the same zoom, so only a ZOOM_OUT request
        // shows the failed view.
        if (result == null) {
            onFailure(new Exception(" response is null "),zoom);
        } else {
            // Created lazily so the first successful page has a list to fill.
            if (fragment.courses == null) {
                fragment.courses = new ArrayList();
            }

            Logger.log("CourseGridFragment", " onSuccess" + zoom);
            if (zoom.equals(CourseGridFragment.ZOOM_OUT) || zoom.equals(CourseGridFragment.ZOOM_MID)) {
                fragment.courses.clear();
            }

            fragment.courses.addAll(result);
            CourseGridFragment.updateCourses(fragment, fragment.courses);

            if (zoom.equals(CourseGridFragment.ZOOM_OUT)) {
                fragment.showDataView();
            }
        }
    }
}
