/*
 * Feeds the category ListView. Row 0 is a header and rows 1..n show category names, so list
 * positions are one ahead of indexes into categories. Two separate highlights are drawn. The row
 * the ListView has selected gets a background, but only while the list has focus. The chosen row
 * in selectedPosition gets the secondary text color. HomePageFragment's listeners call
 * notifyDataSetChanged whenever either state changes, because rows are restyled only when they are
 * rebound.
 */
package cn.welsadex.course.control.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.util.List;

class CategoryAdapter extends BaseAdapter {

	public CategoryAdapter(Context context, ListView listView) {
		this.context = context;
		this.listView = listView;
	}

	/**
	 * The ListView's own keyboard selection, counted in list positions with the header included;
	 * this differs from selectedPosition, which tracks the chosen category.
	 */
	private int currentSelection() {
		return listView.getSelectedItemPosition();
	}

	public View buildHeaderView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder(this);
			final LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.list_item_head_category, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.head_category_label);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The selected row gets the background only while the list is focused, so when focus moves
		// into a grid, only the text color still marks the choice.
		if (position == currentSelection()) {
			if (listView.hasFocus()) {
				holder.label.setBackgroundResource(R.drawable.selected_category);
			}
			else {
				holder.label.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		else {
			holder.label.setBackgroundColor(Color.TRANSPARENT);
		}

		if (position == selectedPosition) {
			holder.label.setTextColor(context.getResources().getColor(R.color.secondary_text_color));
		}
		else {
			holder.label.setTextColor(context.getResources().getColor(R.color.primary_text_color));
		}

		return convertView;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * Rows rebuild only after a later notifyDataSetChanged call.
	 */
	public void setCategories(List categories) {
		this.categories = categories;
	}

	/**
	 * Here position is an index into categories, not a list position; getView passes the list
	 * position minus one.
	 */
	public View buildCategoryView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder(this);
			final LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.layout_one_level_cate_item_v2, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.category_label);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CategoryEntity category = (CategoryEntity) categories.get(position);
		holder.label.setText(category.getName());

		// position 0 of the list is the header row
		final int realPosition = position + 1;
		// Adding one back gives the list position again, so it can be compared with
		// currentSelection and selectedPosition. For example, list row 3 becomes index 2 and then
		// realPosition 3.
		if (realPosition == currentSelection()) {
			if (listView.hasFocus()) {
				holder.label.setBackgroundResource(R.drawable.selected_category);
			}
			else {
				holder.label.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		else {
			holder.label.setBackgroundColor(Color.TRANSPARENT);
		}

		if (realPosition == selectedPosition) {
			holder.label.setTextColor(context.getResources().getColor(R.color.secondary_text_color));
		}
		else {
			holder.label.setTextColor(context.getResources().getColor(R.color.primary_text_color));
		}

		return convertView;
	}

	@Override
	public int getCount() {
		// With no data there are zero rows, not even the header; an empty list gives one row, the
		// header alone.
		return categories == null ? 0 : categories.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header row maps to null; list position p maps to categories index p-1.
		return categories == null || position == 0 ? null : categories.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;

		if (position == 0) {
			type = 0;
		}

		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		int viewType = getItemViewType(position);
		switch (viewType) {
		case 0:
			view = buildHeaderView(position, convertView, parent);
			break;

		default:
			// Category rows are built with the list position minus one so buildCategoryView can
			// index categories directly.
			view = buildCategoryView(position - 1, convertView, parent);
			break;
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types match getItemViewType's 0 and 1, so a recycled convertView always carries
		// the holder and layout of its own row kind.
		return 2;
	}

	private Context context;
	private ListView listView;
	private List categories;
	/**
	 * The chosen row's list position, header counted; 0 means the header is chosen.
	 */
	private int selectedPosition = 0;
}
