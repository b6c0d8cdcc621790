/*
 * Retries loading the user agreement page after a failed load, using the activity's shared
 * hasError flag and its loading, retry and web views.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.R;

class AgreementRetryListener implements View.OnClickListener {
    final UserAgrementActivity activity;

    AgreementRetryListener(UserAgrementActivity agrement) {
        activity = agrement;
    }

    @Override
    public void onClick(View v) {
        // 重试
        activity.hasError = false;
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.retryView.setVisibility(View.INVISIBLE);
        activity.webView.setVisibility(View.INVISIBLE);
        // The flag reset above lets AgreementWebViewClient.onPageFinished reveal the web view
        // again; until then only the loading view shows.
        activity.webView.loadUrl(activity.getString(R.string.url_agreement));
    }
}
