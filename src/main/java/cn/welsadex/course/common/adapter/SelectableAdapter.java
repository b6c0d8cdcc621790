/*
 * Backs a list of tab-bar style items in which at most one row is drawn as selected. The adapter
 * holds a raw List whose elements must be SelectableItem objects, plus a selectedPosition index.
 * setSelectedPosition and clearSelection change that index and trigger a redraw. getView inflates
 * a row or reuses one through the ViewHolder kept in the view's tag, then styles it by comparing
 * the row's position with the index.
 */
package cn.welsadex.course.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;

import java.util.List;

public class SelectableAdapter extends BaseAdapter {

    private static final String TAG = SelectableAdapter.class.getSimpleName();

    private Context context;
    private List items;
    /**
     * -1 means no row is selected; any value outside 0..count-1 likewise leaves every row
     * unselected.
     */
    private int selectedPosition = -1;

    public SelectableAdapter(Context context) {
        this.context = context;
    }

    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so a caller replacing the list must refresh the view
     * itself or call one of the selection setters afterward.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an item's id changes when the list is reordered or replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available; otherwise the holder stored in the tag
        // spares repeated findViewById calls.
        if (view == null) {
            holder = new ViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_tab_bar, viewGroup, false);
            holder.iconView = (ImageView) view.findViewById(R.id.tab_bar_icon_view);
            holder.titleView = (TextView) view.findViewById(R.id.tab_bar_title_view);
            holder.backgroundView = view.findViewById(R.id.item_background);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }
        // Each element must be a SelectableItem, or this cast throws ClassCastException.
        final SelectableItem item = (SelectableItem) items.get(i);
        holder.titleView.setText(item.title);
        final boolean isSelected = (selectedPosition == i);
        // The selected row gets a solid background color, the item's selectedIcon and a fixed text
        // color; other rows get state-dependent selector resources for background and text, and
        // the plain icon.
        if(isSelected) {
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.bottom_navigator_bg));
            holder.iconView.setBackgroundResource(item.selectedIcon);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.title_textGreen));
        }
        else {
            holder.backgroundView.setBackgroundResource(R.drawable.bottom_navigator_selector);
            holder.iconView.setBackgroundResource(item.icon);
            holder.titleView.setTextColor(context.getResources().getColorStateList(R.drawable.bottom_navigator_textcolor_selector));
        }
        return view;
    }
}
