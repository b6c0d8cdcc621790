/*
 * Repeats the subcategory request for the activity's category when the error view is tapped. It
 * shows the loading view first and sends the result to the same callback as onCreate.
 */
package cn.welsadex.course.control.discover.category;

import android.view.View;

import cn.welsadex.course.control.api.CourseApi2;

class ReloadClickListener implements View.OnClickListener {
    final CategoryCoursesActivity activity;

    ReloadClickListener(CategoryCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        CourseApi2.getInstance().getSubcategoriesOf(activity.category.getId(), activity.categoryCallback, CategoryCoursesActivity.class.getSimpleName());
    }
}
