/*
 * Holds the views of one comment list row so they can be reused. The constructor sets only the
 * adapter, so each public view field stays null until the code building the row assigns it.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

/**
 * 评论列表项的视图
 */
final class DiscussItemHolder {

    public ImageView avatar;

    public TextView nameView;

    public TextView timeView;

    public TextView countView;

    public ToggleButton likeToggle;

    public ExpandableTextView contentView;

    public View footer;

    public View divider;

    final DiscussAdapter2 adapter;

    DiscussItemHolder(DiscussAdapter2 adapter) {
        this.adapter = adapter;
    }


}
