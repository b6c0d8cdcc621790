/*
 * Groups the widgets of one discussion list row as public fields, together with the DiscussAdapter
 * passed at construction. The widget fields start null until assigned.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

final class DiscussViewHolder2 {

    public ImageView avatar;
    public TextView nameText;
    public ExpandableTextView contentText;
    public TextView timeText;
    public View replyLayout;
    public TextView replyCountText;
    public Button replyButton;
    public ToggleButton likeButton;
    public TextView likeCountText;
    public View likeLayout;
    public View divider;

    final DiscussAdapter adapter;

    DiscussViewHolder2(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

}
