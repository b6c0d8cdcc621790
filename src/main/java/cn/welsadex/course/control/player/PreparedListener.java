/*
 * Runs when the player has prepared the source. It clears the spinner and marks the state
 * PREPARED. Only when the video has positive dimensions does it start playback and, 100 ms later,
 * seek to the saved position through ResumeSeekTask.
 */
package cn.welsadex.course.control.player;

import android.media.MediaPlayer;
import android.view.View;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayer player;

	PreparedListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.progressBar.setVisibility(View.GONE);
		player.playState = VideoPlayer.States.PREPARED_STATE;
		if (mp.getVideoHeight() <= 0 || mp.getVideoWidth() <= 0) {
			return;
		}
		player.videoView.start();
		player.playState = VideoPlayer.States.PLAYING_STATE;
		player.handler.postDelayed(new ResumeSeekTask(this), 100);
		player.updatePlayButton();
		player.updateProgress();
	}

}
