/*
 * Opens the course introduction screen for the discussion shown in DiscussDetailDialog, passing
 * that discussion's extra value; dialog.discuss must be set.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;

class ViewCourseClickListener implements View.OnClickListener {

    final DiscussDetailDialog dialog;

    ViewCourseClickListener(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CourseIntroduceActivity.start(dialog.context, dialog.discuss.getExtra());
    }

}
