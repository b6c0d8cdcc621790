/*
 * Logs playback errors to standard output and returns false, which reports the error as not
 * handled.
 */
package cn.welsadex.course.control.player;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	final VideoPlayer player;

	PlaybackErrorListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		System.out.println("Something Wrong Happened by FullScreenVideoView");
		return false;
	}

}
