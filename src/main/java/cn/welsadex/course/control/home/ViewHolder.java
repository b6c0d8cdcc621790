/*
 * Caches a row's label TextView in the row view's tag for reuse.
 */
package cn.welsadex.course.control.home;

import android.widget.TextView;

class ViewHolder {
	
	public ViewHolder (CategoryAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView label;
	final CategoryAdapter adapter;
}
