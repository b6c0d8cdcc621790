/*
 * Reports WebView load results to InAppActivitiesActivity through its loadFailed flag. An error
 * sets the flag and shows the error view, while a finished page shows the web view only when no
 * error was set. The other overrides just call through to WebViewClient.
 */
package cn.welsadex.course.control.inappactivities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {

    final InAppActivitiesActivity activity;

    ActivityWebViewClient(InAppActivitiesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag check keeps a page that reported an error from being switched back to the web
        // view when it finishes.
        if (!activity.loadFailed) {
            activity.loadFailed = false;
            activity.showWebView();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.loadFailed = true;
        activity.showError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
