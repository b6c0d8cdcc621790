/*
 * Adapts the red-envelope list for the list view and reuses row views through
 * RedEnvelopeViewHolder. Each item is a StudyStats: its lesson count is shown as an amount in
 * hundredths and its total time as a dotted date. Its finished flag picks either the expired text
 * and color, or the expiry-date text in light gray.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.StudyStats;
import cn.welsadex.course.utils.DateUtil;

import java.util.List;

public class RedEnvelopeAdapter extends BaseAdapter {
    private List items;
    private Context context;

    public RedEnvelopeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so the caller must call notifyDataSetChanged after
     * changing it. RedEnvelopeListCallback passes its growing list here on every page.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RedEnvelopeViewHolder holder = null;
        // A new row is inflated and its three text views are cached in a holder stored as the view
        // tag; a recycled row reads that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_envelope, parent, false);

            holder = new RedEnvelopeViewHolder(this);

            holder.titleView = (TextView) convertView.findViewById(R.id.red_list_title_view);
            holder.amountView = (TextView) convertView.findViewById(R.id.red_list_amount_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.red_list_date_view);

            convertView.setTag(holder);
        } else {
            holder = (RedEnvelopeViewHolder) convertView.getTag();
        }

        // The list must hold StudyStats objects, or this cast fails.
        StudyStats stats = (StudyStats) items.get(position);

        // A lesson count of 250 shows as 2.5.
        holder.amountView.setText(Float.toString(stats.getLessonCount() / 100f));
        // Both branches set the date text and all three colors, so a recycled row never keeps the
        // other state's look.
        if (stats.isFinished()) {
            holder.dateView.setText(
                    String.format(
                            context.getString(R.string.has_expired),
                            DateUtil.formatDotDate(stats.getTotalTime())
                    )
            );
            holder.amountView.setTextColor(context.getResources().getColor(R.color.expired_text_color));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.expired_text_color));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.expired_text_color));
        } else {

            holder.amountView.setTextColor(context.getResources().getColor(R.color.light_gray));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.light_gray));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.light_gray));
            holder.dateView.setText(
                    String.format(
                            context.getString(R.string.expired_date),
                            DateUtil.formatDotDate(stats.getTotalTime())
                    )
            );

        }

        return convertView;
    }

}
