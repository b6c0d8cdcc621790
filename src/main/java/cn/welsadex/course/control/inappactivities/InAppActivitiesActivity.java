/*
 * Shows a web page named by a MessageActivityEntity passed in the intent, switching between a
 * loading view, an error view and the web view. onCreate configures the WebView, attaches
 * ActivityWebViewClient, JsBridge and RetryClickListener, reads the entity, and loads its activity
 * data as the URL. Back and the home button step through web history before closing. While alive
 * it listens for DetailHolder events on the default EventBus and, for each one, posts the entity's
 * message id with the signed-in user's id and token.
 */
package cn.welsadex.course.control.inappactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.common.activity.ActivityUtils;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.MessageApi;
import cn.welsadex.course.control.event.DetailHolder;
import cn.welsadex.course.domain.entity.push.MessageActivityEntity;

import de.greenrobot.event.EventBus;

public class InAppActivitiesActivity extends BaseActivity {

    WebView webView;
    View loadingView;
    View errorView;
    /**
     * Set from the entity in onCreate and read again by RetryClickListener to reload.
     */
    String pageUrl;
    private String pageTitle;
    private MessageActivityEntity entity;
    /**
     * Shared with ActivityWebViewClient and RetryClickListener: set on a load error, cleared
     * before a retry, and checked when a page finishes.
     */
    boolean loadFailed = false;

    // 1: open the main activity when this page is closed
    public int type =0;

    /**
     * Puts no type extra, so onCreate reads the default 0 and closing the page does not open the
     * main activity.
     */
    public static void start(Context context, MessageActivityEntity entity) {
        Intent intent = new Intent(context, InAppActivitiesActivity.class);
        ActivityUtils.prepareIntent(context, intent);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    public static void start(Context context, MessageActivityEntity entity,int type) {
        Intent intent = new Intent(context, InAppActivitiesActivity.class);
        ActivityUtils.prepareIntent(context, intent);
        intent.putExtra("entity", entity);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.actionbar_icon));
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected String getPageName() {
        return "InAppActivitiesActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapp_activity);

        setupActionBar();

        // view queries
        webView = (WebView) findViewById(R.id.wv_activity);
        loadingView = findViewById(R.id.ll_loading);
        errorView = findViewById(R.id.tv_error_msg);

        // WebSettings
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);

        // JsBridge
        webView.addJavascriptInterface(new JsBridge(this), "inAppActivityListener");

        // WebViewClient
        webView.setWebViewClient(new ActivityWebViewClient(this));

        // On error click
        errorView.setOnClickListener(new RetryClickListener(this));

        // get data from intent
        entity = getIntent().getParcelableExtra("entity");

        type = getIntent().getIntExtra("type",0);

        if (entity!=null){
            pageUrl = entity.getActivityData();
            pageTitle = entity.getTitle();
        }

        // pageTitle stays null when the intent carried no entity.
        getSupportActionBar().setTitle(pageTitle);

        // load URL
        if (pageUrl != null) {
            // Without a URL no load starts, so neither client callback runs and the views keep
            // their layout state.
            webView.loadUrl(pageUrl);
        }

        // Registered after all setup; onDestroy's unregister call pairs with it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before the EventBus unregistration and the super call, so the main activity is
        // opened as this one is destroyed.
        if (type == 1) {
            MainActivity.start(this);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by EventBus for each posted DetailHolder; the event's contents are not read.
     */
    public void onEvent(DetailHolder event) {
        if (entity != null) {
            MessageApi.getInstance().postMessageWithToken(AccountManager.getInstance()
                    .getUserId(), AccountManager.getInstance().getToken(), entity.getMsgId(), null, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through web history, and only when there is none does it close the
        // activity. Other keys return false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   // go back in web view history
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up button behaves like back: web history first, then finish.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    final void showWebView() {
        if (webView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    final void showError() {
        if (webView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
        }

    }

}
