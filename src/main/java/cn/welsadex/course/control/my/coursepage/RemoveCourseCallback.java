/*
 * Receives the result of removing a course on the server. On failure it dismisses the progress
 * dialog and shows a short toast. On success it deletes the course, keyed by its title, and that
 * course's lectures from the local database, posts a CourseRemovedEvent, and removes the entry
 * from the adapter's list. It then dismisses the dialog and shows a confirmation toast.
 */
package cn.welsadex.course.control.my.coursepage;

import android.widget.Toast;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.CourseRemovedEvent;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ToastUtil;

import de.greenrobot.event.EventBus;

class RemoveCourseCallback implements ResultCallback {

    final CourseListAdapter adapter;

    final int position;

    RemoveCourseCallback(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        adapter.dismissProgress();
        ToastUtil.showToastWithDuration(adapter.context,
                adapter.context.getString(cn.welsadex.course.R.string.toast_remove_failed), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Object o, Object o2) {
        // The first result object is cast to String, so the service must deliver a String on
        // success.
        onCourseRemoved((String) o, o2);
    }

    public void onCourseRemoved(String courseId, Object o2) {
        // The three lookups by position must run before items.remove below; after it, the same
        // index would point at the next course.
        DaoManager.getInstance(MainApplication.getInstance()).getDaoSession().getCourseDao().deleteByKey(((Course) adapter.items.get(position)).getTitle());
        DaoManager.getInstance(MainApplication.getInstance()).getDaoSession().getLectureDao().deleteByCourse(((Course) adapter.items.get(position)).getTitle());
        // The event carries the Course object itself, taken before it leaves the list.
        EventBus.getDefault().post(new CourseRemovedEvent((Course) adapter.items.get(position)));
        adapter.items.remove(position);
        adapter.dismissProgress();
        ToastUtil.showToastWithDuration(adapter.context,
                adapter.context.getString(cn.welsadex.course.R.string.toast_removed), Toast.LENGTH_SHORT);
    }
}
