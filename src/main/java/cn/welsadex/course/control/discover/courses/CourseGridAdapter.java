/*
 * Binds a list of Course objects to grid cells, reusing each cell's CourseViewHolder2 through the
 * view tag. Each cell shows a cover image loaded from getLanguage(), a subtitle, and a badge. The
 * badge is visible only on the cell matching the grid's selected item while the grid has focus.
 * Selection is read through the grid's GridItem mapping, so non-item rows never match a course
 * position. CourseImageListener tags the ImageView after a successful load, which lets later
 * getView calls skip reloading the same image.
 */
package cn.welsadex.course.control.discover.courses;

import cn.welsadex.course.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.gridview.GridItem;
import cn.welsadex.course.common.widget.gridview.GridViewWithHeaderAndFooter;
import cn.welsadex.course.domain.entity.course.Course;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CourseGridAdapter extends BaseAdapter
{
  private Context context;
  private List courses;
  /**
   * Memory caching is off for grid covers while disk caching is on; loading, empty and failed
   * images all show the default cover.
   */
  private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_cover).showImageForEmptyUri(R.drawable.bg_default_cover).showImageOnFail(R.drawable.bg_default_cover).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
  private GridViewWithHeaderAndFooter grid;

  public CourseGridAdapter(Context paramContext, GridViewWithHeaderAndFooter paramGridViewWithHeaderAndFooter)
  {
    this.context = paramContext;
    this.grid = paramGridViewWithHeaderAndFooter;
  }

  /**
   * Returns the course index of the grid's selected position, or -1 when that position is not an
   * item row, so getView can compare it directly with its own position.
   */
  private int getFocusedPosition()
  {
    int i = this.grid.getSelectedItemPosition();
    GridItem localGridItem = this.grid.getGridItem(i);
    if (localGridItem.type == GridItem.TYPE_ITEM)
      return localGridItem.index;
    return -1;
  }

  public void setCourses(List paramList)
  {
    this.courses = paramList;
  }

  @Override
  public int getCount()
  {
    // A null list counts as empty, which is the state before setCourses is first called.
    if (this.courses == null)
      return 0;
    return this.courses.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    if (this.courses == null)
      return null;
    return this.courses.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Unlike getCount, this does not check for a null list; the grid only asks for positions below
    // getCount, so it is never reached with no courses.
    Course localCourse = (Course)this.courses.get(paramInt);
    Object localObject;
    if (paramView == null)
    {
      localObject = new CourseViewHolder2(this);
      paramView = LayoutInflater.from(this.context).inflate(R.layout.item_course_grid_tv, paramViewGroup, false);
      ((CourseViewHolder2)localObject).cover = ((ImageView)paramView.findViewById(R.id.imageview));
      ((CourseViewHolder2)localObject).title = ((TextView)paramView.findViewById(R.id.textview));
      ((CourseViewHolder2)localObject).badge = paramView.findViewById(R.id.cover);
      paramView.setTag(localObject);
    }
    else
    {
      localObject = (CourseViewHolder2)paramView.getTag();
    }
    Context localContext = paramViewGroup.getContext();
    String str = (String)((CourseViewHolder2)localObject).cover.getTag();
    // only reload the image when the view does not already show this course
    if ((str == null) || (!str.equals(localCourse.getLanguage())))
    {
      // Target width in pixels for the image loader, taken from the course_grid_width dimension so
      // decoded bitmaps fit the cell.
      int i = (int)localContext.getResources().getDimension(R.dimen.course_grid_width);
      ImageLoader.getInstance().displayWithListener(localCourse.getLanguage(), ((CourseViewHolder2)localObject).cover, i, new CourseImageListener(this, (CourseViewHolder2)localObject, localCourse), this.displayOptions);
    }
    ((CourseViewHolder2)localObject).title.setText(localCourse.getSubtitle());
    ((CourseViewHolder2)localObject).badge.setVisibility(4);
    // The badge was just hidden with INVISIBLE and is shown again only for the focused cell, so a
    // recycled view never keeps a stale badge.
    if ((paramInt == getFocusedPosition()) && (this.grid.isFocused()))
      ((CourseViewHolder2)localObject).badge.setVisibility(0);
    return paramView;
  }
}
