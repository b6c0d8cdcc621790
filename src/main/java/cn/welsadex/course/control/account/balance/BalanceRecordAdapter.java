/*
 * Binds BalanceRecord items from the list given to setRecords onto balance_list_item rows. Row
 * views are reused through a ViewHolder kept in the view tag. Each row shows a title and signed
 * amount chosen by the record type, plus a relative time.
 */
package cn.welsadex.course.control.account.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.BalanceRecord;
import cn.welsadex.course.utils.DateUtil;

/**
 * adapter for balance records list
 * 
 */
public class BalanceRecordAdapter extends BaseAdapter {

    private List records;
    private Context context;

    public BalanceRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so callers add to it and then call
     * notifyDataSetChanged.
     */
    public void setRecords(List records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when no recycled view is offered. Otherwise its holder comes from
        // the tag set below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.balance_list_item,
                    parent, false);

            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_text_view);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount_text_view);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_text_view);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        //get new item data
        BalanceRecord record = (BalanceRecord)records.get(position);
        // Amounts are in cents, so 1999 is shown as "19.99".
        String textAmount = Float.toString(record.getAmount() / 100f );
        
        // Only the exact type "recharge" gets the recharge title and a plus sign. Any other type
        // is shown as a payment with a minus. A null type throws here.
        if (record.getType().equals("recharge")){	//recharge
        	holder.titleView.setText(context.getString(R.string.recharge));
        	textAmount = "+" + textAmount;
        }else {	//pay
        	holder.titleView.setText(context.getString(R.string.pay_action));
        	textAmount = "-" + textAmount;
        }
        holder.amountView.setText(textAmount);
        holder.timeView.setText(DateUtil.formatRelativeTime(this.context, record.getTime()));

        return convertView;
    }

}
