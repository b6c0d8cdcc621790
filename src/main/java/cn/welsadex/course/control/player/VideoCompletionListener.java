/*
 * Forwards the completion event to every PlayerListener registered on VideoPlayer, in registration
 * order. Nothing happens if no listener was ever added.
 */
package cn.welsadex.course.control.player;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayer player;

	VideoCompletionListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (player.listeners == null) {
			return;
		}
		for (int i = 0; i < player.listeners.size(); ++i) {
			((PlayerListener) player.listeners.get(i)).onPlaybackCompleted();
		}
	}
}
