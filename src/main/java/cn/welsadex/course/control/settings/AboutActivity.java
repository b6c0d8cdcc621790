/*
 * Shows an about screen whose text is this app's own version name, read from the package manager
 * and put into a format string.
 */
package cn.welsadex.course.control.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import cn.welsadex.course.R;

public class AboutActivity extends ActionBarActivity {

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
		setContentView(R.layout.activity_about);
		setupActionBar();
		TextView versionText = (TextView) findViewById(R.id.version_text);
		PackageManager pm = this.getPackageManager();
		PackageInfo pi = null;
		try {
			// If the lookup throws, the stack trace is printed and the version text stays as the
			// layout defined it.
			pi = pm.getPackageInfo(this.getPackageName(), 0);
			String versionDesc = String.format(getString(R.string.settings_about_version_format), pi.versionName);
			versionText.setText(versionDesc);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consume = false;
		switch (item.getItemId()) {
		// The action-bar home button closes this screen and reports the item as handled.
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
