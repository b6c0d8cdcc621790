/*
 * Gives a grid item press feedback: the background switches to the image_shadow color on touch
 * down and back to white on release or cancel.
 */
package cn.welsadex.course.control.discover.introduce;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.R;

class CourseItemTouchListener implements View.OnTouchListener {
	final ProviderCourseAdapter adapter;
	final View itemView;

	CourseItemTouchListener(ProviderCourseAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				itemView.setBackgroundColor(adapter.context.getResources().getColor(R.color.image_shadow));
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				itemView.setBackgroundColor(Color.WHITE);
				break;
		}
		// Returning false leaves the event unconsumed, so the item's click listener still receives
		// it.
		return false;
	}
}
