/*
 * Backs the category list with a list object handed in by the fragment, and renders each entry as
 * a title plus a thumbnail loaded at the category_thumb_size dimension. insertItem and removeItem
 * change that same list in place, so the caller's list follows every reorder. Callers must call
 * notifyDataSetChanged afterwards for the list to redraw.
 */
package cn.welsadex.course.control.discover.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    private static final String TAG = CategoryListAdapter.class.getSimpleName();

    Context context;
    /**
     * The exact list given to setItems; while it is null the adapter reports zero rows.
     */
    private List items;

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    public List getItems() {
        return items;
    }

    /**
     * Does nothing while no list is set; dstIndex must lie within 0..size, or List.add throws.
     */
    public void insertItem(int dstIndex, CategoryEntity item) {
        if (items != null) {
            items.add(dstIndex, item);
        }
    }

    /**
     * Removes the first element equal to o; it is a no-op when no list is set.
     */
    public void removeItem(Object o) {
        if (items != null) {
            items.remove(o);
        }
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only for a new row; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_category, parent, false);

            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_category_image_view);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.item_category_title_view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CategoryEntity category = (CategoryEntity) items.get(position);
        viewHolder.titleView.setText(category.getName());

        int thumbSize = (int) context.getResources().getDimension(R.dimen.category_thumb_size);

        ImageLoader.getInstance().displayBySize(category.getIconUrl(),
                viewHolder.imageView,
                thumbSize,
                thumbSize);

        // A new listener is set on every bind; it returns false, so the list still receives clicks
        // and drags.
        convertView.setOnTouchListener(new ThumbTouchListener(this));

        return convertView;
    }
}
