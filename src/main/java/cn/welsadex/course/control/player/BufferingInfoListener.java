/*
 * Turns media-player info events into spinner visibility on the owning VideoPlayer, then refreshes
 * its play button, which stays hidden while the spinner shows.
 */
package cn.welsadex.course.control.player;

import android.media.MediaPlayer;
import android.view.View;

class BufferingInfoListener implements MediaPlayer.OnInfoListener {
	final VideoPlayer player;

	BufferingInfoListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == 701) {
			player.progressBar.setVisibility(View.VISIBLE);
		} else if (what == 702) {
			// Code 702 hides the spinner only once playback has actually resumed.
			if (mp.isPlaying())
				player.progressBar.setVisibility(View.GONE);
		} else {
			player.progressBar.setVisibility(View.GONE);
		}
		player.updatePlayButton();
		return true;
	}
}
