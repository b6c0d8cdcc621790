/*
 * Builds one banner page per course. Each page inflates a cover image and a title, loads the image
 * from getLanguage() at the screen width and a CoverUtils-derived height, and adds itself to the
 * container. Pages are identified by their root view, which destroyItem removes again, and getItem
 * returns the course behind a page index.
 */
package cn.welsadex.course.control.discover.courses;

import cn.welsadex.course.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverUtils;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ScreenUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CoverPagerAdapter extends PagerAdapter
{
  private static final String TAG = CoverPagerAdapter.class.getSimpleName();
  private List courses;
  private Context context;
  private DisplayImageOptions displayOptions;

  public CoverPagerAdapter(Context paramContext)
  {
    this.context = paramContext;
    // Unlike the grid adapter, covers are cached in memory as well as on disk.
    this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_cover).showImageForEmptyUri(R.drawable.bg_default_cover).showImageOnFail(R.drawable.bg_default_cover).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
  }

  public Object getItem(int paramInt)
  {
    // No null check here, unlike getCount; callers must set courses first.
    return this.courses.get(paramInt);
  }

  public void setCourses(List paramList)
  {
    this.courses = paramList;
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)paramObject);
  }

  @Override
  public int getCount()
  {
    if (this.courses == null)
      return 0;
    return this.courses.size();
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    Course localCourse = (Course)this.courses.get(paramInt);
    View localView = LayoutInflater.from(this.context).inflate(R.layout.item_ad_course_cover, paramViewGroup, false);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.ad_course_cover);
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    // The image is requested at screen width by getCoverHeight of that width, so the FIT_XY
    // stretch fills the page without distortion.
    int i = ScreenUtil.getScreenWidth(this.context);
    int j = CoverUtils.getCoverHeight(i);
    ImageLoader.getInstance().displayBySizeWithOptions(localCourse.getLanguage(), localImageView, i, j, this.displayOptions);
    // Left unclickable so touches fall through to the page and the pager's own click handling.
    localImageView.setClickable(false);
    ((TextView)localView.findViewById(R.id.ad_title)).setText(localCourse.getSubtitle());
    // Inserted at index 0 of the container; the view itself is returned as the page key, matching
    // isViewFromObject's identity check.
    paramViewGroup.addView(localView, 0);
    return localView;
  }

  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
