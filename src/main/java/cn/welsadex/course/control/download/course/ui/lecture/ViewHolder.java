/*
 * Caches a row's child views, found once when getView inflates the layout and reused through the
 * view's tag when the row is recycled.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {

    ProgressBar progressBar;
    TextView titleText;
    Button actionButton;
    TextView speedText;
    TextView sizeText;
    View selectBox;

    View background;
    final LectureDownloadAdapter adapter;

    ViewHolder(LectureDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
