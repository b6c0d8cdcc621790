/*
 * Handles taps on the play button. In state NULL it loads the lecture for the stored videoId;
 * otherwise it toggles play and pause and restarts the controls' hide timer.
 */
package cn.welsadex.course.control.player;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
	final VideoPlayer player;

	PlayButtonClickListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void onClick(View v) {

		if (player.playState == VideoPlayer.States.NULL) {
			player.loadLecture(player.videoId);
		} else {
			player.togglePlayPause();
			player.showControlsTimed();
		}

	}
}
