/*
 * Click handler for VideoLectureFragment's paused overlay: when the network check passes, it hides
 * the overlay and reloads the lecture by its cover value, with auto-play turned off.
 */
package cn.welsadex.course.control.my.lecture.video;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class ResumePlayListener implements View.OnClickListener {
	final VideoLectureFragment fragment;

	ResumePlayListener(VideoLectureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
			fragment.controlOverlay.setVisibility(View.GONE);
			fragment.player.setAutoPlay(false);
			fragment.player.loadLecture(fragment.lecture.getCover());
		}
	}

}
