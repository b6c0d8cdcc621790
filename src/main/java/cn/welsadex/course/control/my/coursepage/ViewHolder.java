/*
 * Caches a lecture row's index, name and marker views for reuse.
 */
package cn.welsadex.course.control.my.coursepage;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
	public TextView indexView;
	public TextView nameView;
	public View selectedMarker;
}
