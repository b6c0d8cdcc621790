/*
 * Drives the agreement screen's three views from page-load events and shares the activity's
 * hasError flag with AgreementRetryListener. An error hides the page and shows the retry view. A
 * finished load shows the page only if no error was flagged.
 */
package cn.welsadex.course.control.settings;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class  AgreementWebViewClient extends WebViewClient {
    final UserAgrementActivity activity;

    AgreementWebViewClient(UserAgrementActivity agrement) {
        activity = agrement;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // WebView also reports onPageFinished after a failed load, so this check keeps the retry
        // view up instead of revealing an error page.
        if (!activity.hasError) {
            activity.hasError = false;
            activity.loadingView.setVisibility(View.INVISIBLE);
            activity.retryView.setVisibility(View.INVISIBLE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        activity.hasError = true;
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.retryView.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links open inside this same web view, not an external app; returning true tells WebView
        // the load was handled here.
        view.loadUrl(url);
        return true;
    }
}
