/*
 * Opens CategoryCoursesActivity for the tapped category, passing it under the "course_entity"
 * extra that the activity reads in onCreate.
 */
package cn.welsadex.course.control.discover.category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.domain.entity.category.CategoryEntity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    ItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Reads the item from the adapter, so the position matches the list as it is currently
        // ordered after drags.
        CategoryEntity category = (CategoryEntity) fragment.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("course_entity", category);
        intent.setClass(fragment.getActivity(), CategoryCoursesActivity.class);
        fragment.startActivity(intent);
    }
}
