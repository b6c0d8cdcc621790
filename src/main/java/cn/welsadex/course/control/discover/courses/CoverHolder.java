/*
 * Caches the root, cover image and title views of one cover-flow item, alongside a reference to
 * its adapter.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CoverHolder
{
  final CourseCoverFlowAdapter adapter;
  ImageView cover;
  TextView title;
  View root;

  CoverHolder(CourseCoverFlowAdapter paramCoverFlowAdapter)
  {
    this.adapter = paramCoverFlowAdapter;
  }
}
