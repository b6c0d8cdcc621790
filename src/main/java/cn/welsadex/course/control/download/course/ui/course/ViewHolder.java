/*
 * Caches one grid row's views in the row's tag so getView can rebind without lookups. container is
 * the view whose background marks selection.
 */
package cn.welsadex.course.control.download.course.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final DownloadCourseAdapter adapter;
    TextView title;
    ImageView icon;
    TextView sizeText;
    View badge;
    View container;

    ViewHolder(DownloadCourseAdapter adapter) {
        this.adapter = adapter;
    }
}
