/*
 * Reports page start and end to AnalyticsHelper only when a page name exists, while activity
 * resume and pause are always reported. Subclasses name the page by overriding either getter.
 */
package cn.welsadex.course.common.base;

import android.support.v7.app.AppCompatActivity;

import cn.welsadex.course.common.analytics.AnalyticsHelper;

/**
 * 手机页面的基类：页面统计。页面名默认取 getActivityName()；两者都为 null 时不统计页面。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String getPageName() {
        return getActivityName();
    }

    protected String getActivityName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getPageName is called again for each report, so start and end only pair up when it
        // returns the same name in onResume and onPause.
        if (getPageName() != null) {
            AnalyticsHelper.onPageStart(getPageName());
        }
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPageName() != null) {
            AnalyticsHelper.onPageEnd(getPageName());
        }
        AnalyticsHelper.onPause(this);
    }
}
