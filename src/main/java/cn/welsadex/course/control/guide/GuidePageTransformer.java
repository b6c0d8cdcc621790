package cn.welsadex.course.control.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * While a page is swiped, its animated views (found through the page's title id in
 * GuideActivity.pageMap) grow towards scaleFactor and fade towards minAlpha as the page leaves the
 * centre.
 */
class GuidePageTransformer implements ViewPager.PageTransformer {

  final GuideActivity activity;
  final float scaleFactor;
  final float minAlpha;

  GuidePageTransformer(GuideActivity activity, float scaleFactor, float minAlpha) {
    this.activity = activity;
    this.scaleFactor = scaleFactor;
    this.minAlpha = minAlpha;
  }

  @Override
  public void transformPage(View page, float position) {
    float offset = Math.min(Math.abs(position), 1f);
    float scale = 1f + (scaleFactor - 1f) * offset;
    float alpha = 1f - (1f - minAlpha) * offset;
    for (int i = 0; i < activity.pageMap.size(); i++) {
      if (page.findViewById(activity.pageMap.keyAt(i)) != null) {
        int[] animatedIds = (int[]) activity.pageMap.valueAt(i);
        for (int id : animatedIds) {
          View view = page.findViewById(id);
          if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(alpha);
          }
        }
      }
    }
  }
}
