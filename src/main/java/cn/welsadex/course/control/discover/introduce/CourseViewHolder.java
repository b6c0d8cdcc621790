/*
 * Caches the three views of one provider-course grid cell. It is stored as the cell's tag, so
 * recycled cells skip findViewById.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CourseViewHolder {
	final ProviderCourseAdapter adapter;

	public ImageView imageView;
	public TextView titleView;
	public View itemView;

	CourseViewHolder(ProviderCourseAdapter adapter) {
		this.adapter = adapter;
	}
}
