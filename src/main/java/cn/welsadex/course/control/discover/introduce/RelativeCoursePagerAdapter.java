package cn.welsadex.course.control.discover.introduce;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.Logger;

import java.util.List;

/**
 * Shows related courses in a ViewPager where each page takes only a fraction of the pager width,
 * so pageCount items (an integer resource) fit side by side. Widths and margins are sized so the
 * visible items fill the pager exactly. The first item has no left margin, and when there are
 * fewer items than pageCount, the last one is widened to take the empty space.
 */
public class RelativeCoursePagerAdapter extends PagerAdapter {
	Context context;
	public List courses;

	private int margin = 0;
	private int itemWidth;
	private int viewPagerWidth;
	private float pageCount = 3;
	private int edgeItemWidth;

	public RelativeCoursePagerAdapter(Context context, int viewPagerW) {
		this.context = context;
		margin = (int) context.getResources().getDimension(R.dimen.default_padding);
		this.viewPagerWidth = viewPagerW;

		pageCount = context.getResources().getInteger(R.integer.course_grid_column_count);
		// Each item after the first is a margin plus content. For example, a 1000px pager, a 20px
		// margin and 3 columns give itemWidth (1000 + 20) / 3 = 340 and edgeItemWidth 320, so 320
		// + 340 + 340 = 1000.
		itemWidth = (int) ((viewPagerWidth + margin) / pageCount);
		edgeItemWidth = itemWidth - margin;
	}

	private float computeItemWidth(int pos) {
		float w;
		if (getCount() >= pageCount) {
			if (pos >= 1) {
				w = itemWidth;
			} else {
				w = edgeItemWidth;
			}
		} else if (getCount() >= 2) {
			if (pos == (getCount() - 1)) {
				// In a short list the last item also absorbs the missing columns. With 3 columns
				// and 2 items it is 340 + 1 * 340 = 680, so 320 + 680 still fills 1000.
				w = itemWidth + (pageCount - 1 - pos) * itemWidth;
			} else if (pos >= 1) {
				w = itemWidth;
			} else {
				w = edgeItemWidth;
			}
		} else {
			// A single item, or none, gets the whole row: 320 + 2 * 340 = 1000.
			w = edgeItemWidth + (pageCount - 1 - pos) * itemWidth;
		}
		return w;
	}

	public void setCourses(List courses) {
		this.courses = courses;
		Logger.debug("RelativeCourseViewPager", " setData size count is " + getCount());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return courses == null ? 0 : courses.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so a new
		// course list is always redrawn.
		return POSITION_NONE;
	}

	@Override
	public float getPageWidth(int position) {
		// ViewPager expects a fraction of its width, for example 340 / 1000 = 0.34.
		float w = computeItemWidth(position) / viewPagerWidth;
		return w;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Logger.log("RelativeCourseViewPager", "margin" + margin + " itemWidth" + itemWidth + " viewPagerW"
				+ viewPagerWidth);

		View convertView = LayoutInflater.from(context).inflate(R.layout.layout_relative_course, container, false);
		View mParentLayout = convertView.findViewById(R.id.layout_parent);

		ImageView imageView = (ImageView) convertView.findViewById(R.id.image_relative_course);
		TextView textView = (TextView) convertView.findViewById(R.id.text_relative_course);

		// The content is always edgeItemWidth wide; the margins below supply the rest of the width
		// that computeItemWidth gives this position.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(edgeItemWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (getCount() >= pageCount) {
			if (position >= 1) {
				params.setMargins(margin, 0, 0, 0);
			} else {
				params.setMargins(0, 0, 0, 0);
			}
		} else if (getCount() >= 2) { // set different margin for last and
											// one pic condition
			if (position == (getCount() - 1)) {
				// The right margin equals the extra width given to the last item, for example 20 +
				// 320 + 340 = 680.
				params.setMargins(margin, 0, (int) ((pageCount - 1 - position) * itemWidth), 0);
			} else if (position >= 1) {
				params.setMargins(margin, 0, 0, 0);
			} else {
				params.setMargins(0, 0, 0, 0);
			}
		} else {
			params.setMargins(0, 0, (int) ((pageCount - 1 - position) * itemWidth), 0);
		}
		mParentLayout.setLayoutParams(params);

		Course course = (Course) courses.get(position);

		int imageWidth = edgeItemWidth;

		ImageLoader.getInstance().displayByWidth(course.getLanguage(), imageView, imageWidth);
		textView.setText(course.getSubtitle());
		mParentLayout.setOnClickListener(new RelativeCourseClickListener(this, course));
		// The page view itself is returned as the key object, which matches isViewFromObject and
		// destroyItem.
		container.addView(convertView, 0);
		return convertView;
	}
}
