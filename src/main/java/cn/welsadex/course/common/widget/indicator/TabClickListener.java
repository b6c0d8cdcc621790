package cn.welsadex.course.common.widget.indicator;

import android.view.View;

/**
 * A tap on a tab of the TabStrip shows that tab's page.
 */
class TabClickListener implements View.OnClickListener {
	final TabStrip tabStrip;
	final int position;

	TabClickListener(TabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.setCurrentItem(position);
	}
}
