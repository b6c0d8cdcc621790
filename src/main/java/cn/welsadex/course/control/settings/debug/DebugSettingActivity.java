/*
 * Hosts the debug settings screen: onCreate sets up the support action bar with an up arrow, title
 * and header icon, then puts a new DebugSettingFragment in the content area, and the up arrow
 * simply finishes the activity.
 */
package cn.welsadex.course.control.settings.debug;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import cn.welsadex.course.R;

public class DebugSettingActivity extends ActionBarActivity {

	private void setupActionBar() {
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setDisplayShowTitleEnabled(true);
		actionbar.setDisplayShowHomeEnabled(true);
		actionbar.setIcon(getResources().getDrawable(R.drawable.ic_ax_header));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();

		DebugSettingFragment fragment = new DebugSettingFragment();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction;
		transaction = manager.beginTransaction();
		// Replace rather than add, so that when the activity is recreated, the fragment the
		// manager restored is swapped out instead of a second copy being stacked over it.
		transaction.replace(android.R.id.content, fragment);
		transaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
