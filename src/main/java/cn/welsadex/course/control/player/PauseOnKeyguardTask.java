/*
 * Runs half a second after VideoPlayer.startPlayback and pauses the video if it is still playing
 * while the lock screen restricts input, so playback does not go on behind the keyguard.
 */
package cn.welsadex.course.control.player;

import android.app.KeyguardManager;
import android.content.Context;

class PauseOnKeyguardTask implements Runnable {
	final VideoPlayer player;

	PauseOnKeyguardTask(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void run() {
		if (player.videoView != null && player.videoView.isPlaying()
				&& player.getActivity() != null) {
			KeyguardManager keyguardManager = (KeyguardManager) player
					.getActivity().getSystemService(Context.KEYGUARD_SERVICE);
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
				player.videoView.pause();
			}
		}
	}

}
