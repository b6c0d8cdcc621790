/*
 * Renders courses as grid cells showing a title, the location, a cover, a rating, a score text, an
 * optional struck-through discount price, an optional badge and a lesson count. The course list is
 * set from outside and read on each bind. getView inflates a phone or tablet layout once per cell
 * and caches its views in a CourseViewHolder. Tapping a cell's overlay opens the course
 * introduction, and any touch on a cell hides the soft keyboard.
 */
package cn.welsadex.course.control.discover.courses;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverUtils;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.ScreenUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CourseGridAdapter2  extends BaseAdapter {

    /**
     * Package-visible so CourseClickListener and CourseTouchListener can use it to start
     * activities and hide the keyboard.
     */
    Context context;
    private List courses;

    private LayoutInflater inflater;

    /**
     * A value of 1 makes getView number the titles, and any other value shows plain titles; it is
     * 2 unless the second constructor sets it.
     */
    public int columns = 2;
    private DisplayImageOptions imageOptions;
    {
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }
    public CourseGridAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public CourseGridAdapter2(Context context, int columns) {
        inflater = LayoutInflater.from(context);
        this.columns = columns;
        this.context = context;
    }

    /**
     * Prefixes the 1-based position, so position 0 with title "Intro" reads "1. Intro".
     */
    private void setNumberedTitle(TextView titleView, String lessonTitle,
                                  int position) {
        titleView.setText(String.valueOf(position + 1) + ". ");
        titleView.append(lessonTitle);
    }

    public void setCourses(List courses) {
        this.courses = courses;
    }

    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    public Object getItem(int i) {
        return courses == null ? null : courses.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CourseViewHolder holder;

        if (convertView == null) {
            // The layout is chosen only when a cell is first inflated, so recycled cells keep the
            // layout they were made with.
            int layoutId = 0;
            if (!ScreenUtil.isTablet(context)) {
                layoutId = R.layout.item_course_grid_1;
            } else {
                layoutId = R.layout.item_course_grid_1_tablet;
            }
            convertView = inflater.inflate(layoutId, viewGroup, false);
            holder = new CourseViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.item_course_title);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.item_course_subtitle);
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.item_course_ad_cover);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.item_course_ratting_bar);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_course_price);
            // The strike-through flag is set on every newly inflated price view and stays on it
            // through recycling, so the discount price always appears crossed out.
            holder.priceView.getPaint().setFlags(holder.priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.studentCountView = (TextView) convertView.findViewById(R.id.item_course_students);
            holder.durationView = (TextView) convertView.findViewById(R.id.item_course_duration);
            holder.overlayView = convertView.findViewById(R.id.item_course_overlay);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.item_view_course_badge);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        if (courses != null) {
            Course course = (Course) courses.get(i);
            if (columns == 1) {
                setNumberedTitle(holder.titleView, course.getSubtitle(), i);
            } else {
                holder.titleView.setText(course.getSubtitle());
            }

            holder.subtitleView.setText(course.getLocation());

            // The cover is requested at the course_item_picture_width_in_picker dimension, with
            // its height derived from that width by CoverUtils.
            int dpwidth = (int) context.getResources().getDimension(R.dimen.course_item_picture_width_in_picker);
            int dpHeight = CoverUtils.getCoverHeight(dpwidth) ;
            ImageLoader.getInstance().displayBySize(course.getLegacyCode(), holder.coverView, dpwidth, dpHeight);

            holder.ratingBar.setRating(course.getPrice());
            // A zero score shows the first_user string instead of a number. Otherwise the score is
            // truncated to int before formatting, so 12.7 becomes 12.
            if (course.getScore().floatValue() == 0) {
                holder.studentCountView.setText(context.getString(R.string.first_user));
            } else {
                holder.studentCountView.setText(FormatUtil.formatPrice(course.getScore().intValue()));
            }


            // The crossed-out price is hidden when the discount is null, NaN, zero, or not above
            // the score. For example, discount 199 with score 99 shows 199 struck through, while
            // 99 with 99 hides it. The null check comes first, so the later unboxing never sees
            // null.
            if (course.getDiscount()==null || course.getDiscount().isNaN() || course.getDiscount().floatValue()==0.0f
                || course.getDiscount()<=course.getScore()) {
                holder.priceView.setVisibility(View.GONE);
            } else {
                holder.priceView.setText(FormatUtil.formatPrice(course.getDiscount().intValue()));
                holder.priceView.setVisibility(View.VISIBLE);
            }


            // An empty or null mark name hides the badge. Otherwise the badge loads through
            // Universal Image Loader with imageOptions, not through the app's ImageLoader used for
            // the cover.
            if (TextUtils.isEmpty(course.getMarkName())) {
                holder.badgeView.setVisibility(View.GONE);
            } else {
                holder.badgeView.setVisibility(View.VISIBLE);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(course.getMarkName(), holder.badgeView, imageOptions);
            }


            holder.durationView.setText(String.valueOf(course.getLessonCount()));

            // A new listener on every bind keeps the overlay tied to the course now in this cell,
            // even though cells are recycled.
            holder.overlayView.setOnClickListener(new CourseClickListener(this, course));
        }

        // Set on every cell; it returns false, so normal touch and click handling continues.
        convertView.setOnTouchListener(new CourseTouchListener(this));

        return convertView;
    }
}
