package cn.welsadex.course.control.my;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

/**
 * Confirm action of the delete dialog: removes downloads through the activity's pager adapter.
 */
class DialogConfirmListener implements DialogActionListener {
	final CourseStudyActivity activity;

	DialogConfirmListener(CourseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.pagerAdapter.deleteDownloads();
	}
}
