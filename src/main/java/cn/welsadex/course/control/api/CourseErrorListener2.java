package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import java.util.List;

/**
 * Cache fallback for a schedule load. It serves cached uncompleted courses for the same page, or
 * reports the error if there are none.
 */
class CourseErrorListener2 implements com.a.a.w {

    final CourseDetailService controller;
    final CourseDao dao;
    /**
     * Despite the names, these hold the page index and page count.
     */
    final int startTime;
    final int endTime;
    final ResultCallback callback;
    final Object tag;

    CourseErrorListener2(CourseDetailService controller, CourseDao dao, int startTime, int endTime, ResultCallback callback, Object tag) {
        this.controller = controller;
        this.dao = dao;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        // Fall back to the locally cached courses when the request fails
        List list = dao.queryUncompletedCourses(BaseApi.getStartIndex(startTime, endTime),
                BaseApi.getEndIndex(startTime, endTime));
        // An empty cache counts as failure, so the caller gets the error instead of an empty list.
        if (list != null && list.size() > 0) {
            callback.onSuccess(list, tag);
        } else {
            callback.onFailure(error, tag);
        }
    }

}
