/*
 * Receives the subcategory result for CategoryCoursesActivity and writes it straight into the
 * activity's shared fields. On success it extends the activity's pages list, builds the pager
 * adapter, connects the indicator and shows the content; on failure it switches the activity to
 * its error view.
 */
package cn.welsadex.course.control.discover.category;

import android.view.View;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.category.Category;

class CategoriesCallback implements ResultCallback {
    final CategoryCoursesActivity activity;

    CategoriesCallback(CategoryCoursesActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Category categories, Object params) {
        activity.categories = categories.getCategories();

        // pages holds only the parent category added in onCreate, so subcategories are appended
        // once; after a reload pages already holds them and is left unchanged.
        if (activity.pages.size() == 1) {
            activity.pages.addAll(activity.categories);
        }

        // With no subcategories there is nothing to switch between, so the tab indicator is
        // hidden.
        if (activity.categories.size() == 0) {
            activity.indicator.setVisibility(View.GONE);
        }

        activity.pagerAdapter = new CategoryPagerAdapter(activity, activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.indicator.setViewPager(activity.viewPager);

        activity.showContent();
    }

    @Override
    public void onFailure(Exception e, Object params) {
        e.printStackTrace();
        activity.showError();
    }

    @Override
    public void onSuccess(Object result, Object params) {
        onSuccess((Category) result, params);
    }
}
