/*
 * Retries the category load when the empty view is tapped, but only if NetworkUtil reports a
 * usable network; otherwise nothing is reloaded.
 */
package cn.welsadex.course.control.discover.category;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class CategoryRetryListener implements View.OnClickListener {
    final CategoryFragment fragment;

    CategoryRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
            fragment.showLoading();
            fragment.loadCategories();
        }
    }
}
