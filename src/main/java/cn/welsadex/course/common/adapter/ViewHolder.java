/*
 * Caches the three child views of one tab-bar row so SelectableAdapter can restyle a recycled row
 * without looking them up again.
 */
package cn.welsadex.course.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final SelectableAdapter adapter;
    public ImageView iconView;
    public TextView titleView;
    public View backgroundView;

    ViewHolder(SelectableAdapter adapter) {
        this.adapter = adapter;
    }
}
