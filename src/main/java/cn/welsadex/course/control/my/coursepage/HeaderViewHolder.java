/*
 * Caches the title and count views of a lecture group header for reuse in getHeaderView.
 */
package cn.welsadex.course.control.my.coursepage;

import android.widget.TextView;

class HeaderViewHolder {
    public TextView titleView;
    public TextView countView;
}
