/*
 * Holds the badge, cover, text, rating and overlay views of one course grid cell, together with
 * the CourseGridAdapter2 that created it; the public view fields are filled and read by code
 * outside this class.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class CourseViewHolder {
    public ImageView badgeView;
    public ImageView coverView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView durationView;
    public TextView studentCountView;
    public TextView priceView;
    public RatingBar ratingBar;
    public View overlayView;

    final CourseGridAdapter2 adapter;

    public CourseViewHolder(CourseGridAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }
}
