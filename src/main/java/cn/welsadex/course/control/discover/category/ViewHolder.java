/*
 * Caches a category row's image and title views in the row's tag, so binding a recycled row needs
 * no further lookups.
 */
package cn.welsadex.course.control.discover.category;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView imageView;
    public TextView titleView;
    final CategoryListAdapter adapter;

    ViewHolder(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }
}
