package cn.welsadex.course.control.push.ui;

import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

/**
 * Child views of one message row, looked up once per row view.
 */
class ViewHolder {
    ImageView icon;
    TextView title;
    TextView time;
    ExpandableTextView content;
}
