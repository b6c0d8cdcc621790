/*
 * Image-load listener for one cover-flow item: once a cover bitmap has loaded, it tags the item's
 * ImageView with the adapter position as an Integer. It does nothing on start, failure or cancel.
 */
package cn.welsadex.course.control.discover.courses;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CoverLoadListener
  implements ImageLoadingListener
{
  final CourseCoverFlowAdapter adapter;
  final CoverHolder holder;
  /**
   * Position captured at bind time; the tag records the position the image was loaded for, which
   * can differ from the holder's current one after reuse.
   */
  final int position;

  CoverLoadListener(CourseCoverFlowAdapter paramCoverFlowAdapter, CoverHolder paramCoverHolder, int paramInt)
  {
    this.adapter = paramCoverFlowAdapter;
    this.holder = paramCoverHolder;
    this.position = paramInt;
  }

  @Override
  public void onLoadingStarted(String paramString, View paramView)
  {
  }

  @Override
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    this.holder.cover.setTag(Integer.valueOf(this.position));
  }

  @Override
  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
  }

  @Override
  public void onLoadingCancelled(String paramString, View paramView)
  {
  }
}
