package cn.welsadex.course.control.evaluate;

import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.imageview.CircularImage;

/**
 * Row views of one review, looked up once per inflated row and kept in the row tag.
 */
class ViewHolder {
    final EvaluateAdapter adapter;
    CircularImage avatarView;
    TextView nameView;
    RatingBar ratingBar;
    ExpandableTextView contentView;
    TextView dateView;

    ViewHolder(EvaluateAdapter adapter) {
        this.adapter = adapter;
    }
}
