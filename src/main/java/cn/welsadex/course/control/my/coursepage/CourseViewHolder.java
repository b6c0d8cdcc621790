/*
 * Holds the views of one course row, looked up once when the row is inflated and stored as its
 * tag, so CourseListAdapter.getView can rebind a recycled row without searching again. It also
 * keeps the owning adapter.
 */
package cn.welsadex.course.control.my.coursepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class CourseViewHolder {

    final CourseListAdapter adapter;

    public TextView titleView;
    public TextView subtitleView;

    public TextView percentView;
    public ImageView coverView;
    public ProgressBar progressView;
    public View downloadButton;
    public View moreButton;

    CourseViewHolder(CourseListAdapter adapter) {
        this.adapter = adapter;
    }
}
