/*
 * Feeds course banners to a FancyCoverFlow that seems endless: it reports Integer.MAX_VALUE items
 * and maps every position back onto the course list with a modulus. getCoverFlowItem2 builds or
 * reuses a cell and loads its cover image through ImageLoader with a listener. It shows the cell's
 * overlay only for the cover flow's selected position, and only while the companion grid has focus
 * on a first-column item. Until setCourses supplies a list, five placeholder cells are assumed.
 */
package cn.welsadex.course.control.discover.courses;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.coverflow.CoverFlowAdapter;
import cn.welsadex.course.common.widget.coverflow.FancyCoverFlow;
import cn.welsadex.course.common.widget.gridview.GridItem;
import cn.welsadex.course.common.widget.gridview.GridViewWithHeaderAndFooter;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.Logger;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 课程CoverFlow Adapter
 *
 */
public class CourseCoverFlowAdapter
    extends CoverFlowAdapter {

    /**
     * Loading, empty and failed images all use the same plain background; bitmaps are cached in
     * memory and on disk and decoded as RGB_565 at the exact target size.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.bg_default_plane)
        .showImageForEmptyUri(R.drawable.bg_default_plane)
        .showImageOnFail(R.drawable.bg_default_plane)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY).build();
    private FancyCoverFlow coverFlow;
    private GridViewWithHeaderAndFooter gridView;
    private List courses;
    private final int offset = 0;
    private int defaultCount = 5;

    public CourseCoverFlowAdapter(FancyCoverFlow coverFlow,
            GridViewWithHeaderAndFooter gridView) {
        this.coverFlow = coverFlow;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // The real course count is applied later through getRealPosition, so in practice the
        // gallery never reaches an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private int getSelectedPosition() {
        return coverFlow.getSelectedItemPosition();
    }

    public int getRealPosition(int position) {
        // For example, with 4 courses position 10 maps to 2; when no list is set the modulus is 5.
        int modulus = getRealCount();
        return position % modulus;
    }

    @Override
    public View getCoverFlowItem2(int position, View reusableView, ViewGroup parent) {
        Context context = parent.getContext();
        Course course = null;
        if (courses != null) {
            course = (Course) courses.get(getRealPosition(position));
        }
        // a is the real position; it is compared with the cover's tag and handed to the image-load
        // listener.
        int a = getRealPosition(position);
        int width = (int) context.getResources().getDimension(R.dimen.indiana_con_coverflow_width);
        int height = (int) context.getResources().getDimension(R.dimen.indiana_con_coverflow_height);
        Logger.verbose("tester","width="+width+",height="+height);

        CoverHolder holder = null;
        // New cells get explicit Gallery.LayoutParams built from the coverflow width and height
        // dimensions.
        if (reusableView == null) {
            holder = new CoverHolder(this);
            reusableView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.course_banner_cover_item, parent, false);
            holder.cover = (ImageView) reusableView.findViewById(R.id.bannercover);
            holder.title = (TextView) reusableView.findViewById(R.id.banner_title);
            holder.root = reusableView.findViewById(R.id.bannerContainer);
            reusableView.setTag(holder);

            Gallery.LayoutParams lp =
                    new Gallery.LayoutParams(width, height);
            reusableView.setLayoutParams(lp);
        } else {
            holder = (CoverHolder) reusableView.getTag();
        }
        if (course != null) {
            // The cover's tag is read as the real position last bound to it. The image is
            // requested only when that tag is missing or differs, so a reused cell already showing
            // this position skips the reload.
            Integer bindedPosition = (Integer) holder.cover.getTag();
            if (bindedPosition == null || !bindedPosition.equals(a)) {
                ImageLoader.getInstance().displayWithListener(
                        course.getLanguage(), holder.cover, width, new CoverLoadListener(this, holder, a),
                        options);
            }
            holder.title.setText(course.getSubtitle());
        } else {
            // With no list yet, the cell shows the placeholder image and no title.
            holder.cover.setImageResource(R.drawable.bg_default_plane);
            holder.title.setText(null);
        }

        // Hidden by default so a recycled cell never keeps the overlay visibility of the cell it
        // showed before.
        holder.root.setVisibility(View.INVISIBLE);
        if (getSelectedPosition() == position && isCenterItemSelected()) {
            holder.root.setVisibility(View.VISIBLE);
        }
        reusableView.setOnClickListener(new CoverClickListener(this));
        return reusableView;
    }

    public void setCourses(List courses) {
        this.courses = courses;
    }

    public boolean isCenterItemSelected() {
        // The grid's selection counts only while the grid has focus, and the selected entry must
        // be a plain item in column 0.
        if (gridView.isFocused()) {
            int position = gridView.getSelectedItemPosition();
            GridItem gridItem = gridView.getGridItem(position);
            if ((gridItem.type == GridItem.TYPE_ITEM) && (gridItem.column == 0)) {
                return true;
            }
        }
        return false;
    }

    public int getRealCount() {
        return courses == null ?  defaultCount : courses.size();
    }

    public int getInfiniteCount() {
        // For example, 5 placeholder cells give 5000.
        return  getRealCount() * 1000;
    }

}
