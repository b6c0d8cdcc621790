/*
 * Caches the views of one lecture row for reuse by getItemView. The visibility of downloadIcon and
 * progressBar set at bind time is the state that handleItemClick later reads to choose between
 * starting and switching a download, so the two must stay mutually exclusive.
 */
package cn.welsadex.course.control.my.coursepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.widget.progressBar.RoundProgressBar;

class LectureViewHolder {
    public TextView indexView;
    public TextView nameView;
    public TextView durationView;
    public ImageView typeIcon;
    public ImageView stateIcon;
    public ImageView downloadIcon;
    public RoundProgressBar progressBar;
    public TextView statusView;
    public Button playButton;
    public View divider;
    public View clickArea;


}
