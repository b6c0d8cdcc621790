/*
 * List adapter for a provider's courses, wrapped by a grid adapter. It inflates or recycles a
 * cell, loads the course image and subtitle, and attaches press-highlight and click listeners that
 * open the course.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.course.Course;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProviderCourseAdapter extends BaseAdapter {

	private List courses;
	Context context;

	public ProviderCourseAdapter(Context context) {
		this.context = context;
	}

	public void setCourses(List courses) {
		this.courses = courses;
	}

	@Override
	public int getCount() {
		// Before setCourses is called the list is null, and the adapter reports no items.
		return courses == null? 0 : courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;

		if (convertView == null) {
			holder = new CourseViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_avatar_with_text, parent, false);

			holder.imageView = (ImageView) convertView.findViewById(R.id.image_provider);
			holder.titleView = (TextView) convertView.findViewById(R.id.text_course_name);
			holder.itemView = convertView.findViewById(R.id.layout_item);
			convertView.setTag(holder);

		} else {
			// A recycled cell reuses the holder saved in its tag.
			holder = (CourseViewHolder) convertView.getTag();
		}

		final Course course = (Course) courses.get(position);

		// The getLanguage() value is passed to the image loader as the image URI.
		ImageLoader.getInstance().displayImage(course.getLanguage(), holder.imageView);
		holder.titleView.setText(course.getSubtitle());

		// Listeners are replaced on every bind, so a recycled cell opens the course now at this
		// position, not the one it showed before.
		final View itemView = holder.itemView;
		holder.itemView.setOnTouchListener(new CourseItemTouchListener(this, itemView));
		holder.itemView.setOnClickListener(new CourseItemClickListener(this, course));

		return convertView;
	}
	
}
