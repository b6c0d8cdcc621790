/*
 * Holder for the views of a discussion item, including an action bar view. As in
 * DiscussItemHolder, the public view fields start null and are assigned by the code that builds
 * the item, while the adapter is fixed at construction.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.common.widget.TextView.ExpandableTextView;

final class DiscussViewHolder {
	
	public ImageView avatar;
	
	public TextView nameView;
	
	public TextView timeView;
	
	public View actionBar;
	
	public TextView countView;
	
	public ToggleButton likeToggle;
	
	public ExpandableTextView contentView;

	public View footer;	
	
	final DiscussAdapter2 adapter;
	
	DiscussViewHolder(DiscussAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	
}
