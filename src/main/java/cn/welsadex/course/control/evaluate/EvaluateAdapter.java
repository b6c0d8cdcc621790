/*
 * Binds a list of ProgressDetail entries to ListView rows inflated from the cell_evaluate_item
 * layout. setItems only swaps the backing list, so the caller must have the list refreshed
 * afterwards. getView inflates a row only when no recycled view is offered, keeps the looked-up
 * child views in a ViewHolder stored as the view's tag, and then fills every field from the entry
 * at that position. The expanded or collapsed state of each row's text sits in one
 * SparseBooleanArray that is handed to the text view together with the position.
 */
package cn.welsadex.course.control.evaluate;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.imageview.CircularImage;
import cn.welsadex.course.domain.entity.review.ProgressDetail;
import cn.welsadex.course.utils.DateUtil;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
    private static final String TAG = EvaluateAdapter.class.getSimpleName();

    private List items;
    private Context context;

    /**
     * Keyed by adapter position rather than by view, so the state stays with the item and not with
     * the recycled row that happens to show it.
     */
    private SparseBooleanArray expandStates = new SparseBooleanArray();

    public EvaluateAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until setItems has been called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when there is no row to recycle; otherwise the holder saved in
        // its tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.cell_evaluate_item, parent, false);
            holder = new ViewHolder(this);
            holder.avatarView = (CircularImage) convertView.findViewById(R.id.avatar_mask);
            holder.nameView = (TextView) convertView.findViewById(R.id.author);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
            holder.contentView = (ExpandableTextView) convertView.findViewById(R.id.text_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.contentView.setClickType(0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProgressDetail detail = (ProgressDetail) items.get(position);
        // The text_mid dimension is truncated to whole pixels and passed as the width for
        // displayByWidth.
        ImageLoader.getInstance().displayByWidth(detail.getCategory(), holder.avatarView, (int) context.getResources().getDimension(R.dimen.text_mid));
        holder.contentView.setTextWithState(expandStates, position, detail.getSummary());
        holder.ratingBar.setRating(detail.getRating());
        holder.dateView.setText(DateUtil.formatRelativeTime(context, detail.getLastUpdated()));
        holder.nameView.setText(detail.getLevel());
        return convertView;
    }
}
