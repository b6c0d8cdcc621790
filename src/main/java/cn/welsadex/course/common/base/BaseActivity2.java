/*
 * Each subclass must name its page. The name goes to AnalyticsHelper with no null check, unlike
 * BaseActivity.
 */
package cn.welsadex.course.common.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.fragment.FragmentAttachListener;

/**
 * TV 页面的基类：页面统计，以及每个 attach 的 BaseFragment 的通知
 */
public abstract class BaseActivity2 extends AppCompatActivity implements FragmentAttachListener {

    protected abstract String getPageName();

    /**
     * Does nothing here; a subclass overrides it to react when a fragment attaches.
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start is reported before the activity resume, and the page end before the
        // activity pause.
        AnalyticsHelper.onPageStart(getPageName());
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(getPageName());
        AnalyticsHelper.onPause(this);
    }
}
