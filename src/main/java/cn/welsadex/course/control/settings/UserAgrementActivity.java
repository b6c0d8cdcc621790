/*
 * Shows the user agreement page, loaded from a string resource, in a WebView with JavaScript
 * enabled. Page loading events go to AgreementWebViewClient and retry clicks go to
 * AgreementRetryListener. Both are given this activity, whose loading view, retry view and
 * hasError flag are package-private.
 */
package cn.welsadex.course.control.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import cn.welsadex.course.R;

public class UserAgrementActivity extends ActionBarActivity {

	WebView webView;
	View loadingView;
	View retryView;
	
	boolean hasError = false;
	
	private void setupActionBar() {
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayShowCustomEnabled(true);
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setDisplayShowHomeEnabled(true);
			bar.setIcon(getResources().getDrawable(R.drawable.icon_actionbar_app));
			bar.setDisplayShowTitleEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_container);
		
		setupActionBar();
		
		// init views
		webView = (WebView) findViewById(R.id.webView);
		loadingView = findViewById(R.id.include_loading_layout);
		retryView = findViewById(R.id.include_retry_layout);
		
		// join and bind listeners
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AgreementWebViewClient(this));
		retryView.setOnClickListener(new AgreementRetryListener(this));
		
		// load page
		webView.loadUrl(getString(R.string.url_agreement));
	}
	
	/**
	 * 连续后退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		// Back first walks the web page history and closes the screen only when none is left. Any
		// other key returns false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			consume = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			consume = true;
		}
		return consume;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consume = false;
		switch (item.getItemId()) {
		// Home closes the screen directly, without walking the web history.
		case android.R.id.home:
			finish();
			consume = true;
			break;
		default:
			consume = super.onOptionsItemSelected(item);
			break;
		}
		return consume;
	}
}
