package cn.welsadex.course.control.inappactivities;

import android.view.View;

/**
 * Retry from the error view: show loading, hide the other views, clear the failure flag and
 * reload.
 */
class RetryClickListener implements View.OnClickListener {

    final InAppActivitiesActivity activity;

    RetryClickListener(InAppActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Loading stays visible until onPageFinished or onReceivedError switches views.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.INVISIBLE);
        activity.webView.setVisibility(View.INVISIBLE);
        // reset so a successful reload shows the web view again
        activity.loadFailed = false;
        // The reload target is the page that failed.
        activity.webView.loadUrl(activity.pageUrl);
    }
}
