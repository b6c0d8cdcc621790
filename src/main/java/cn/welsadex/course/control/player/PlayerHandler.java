/*
 * Message loop for VideoPlayer's delayed UI work. It hides the controls, and it refreshes progress
 * every 300 ms for as long as shouldUpdateProgress holds. Messages that arrive once the owning
 * fragment is gone are ignored.
 */
package cn.welsadex.course.control.player;

import android.os.Message;

import org.videolan.vlc.util.WeakHandler;

class PlayerHandler extends WeakHandler<VideoPlayer> {

	public PlayerHandler(VideoPlayer fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		VideoPlayer player = getOwner();
		if (player == null) {
			return;
		}
		switch (msg.what) {
		case VideoPlayer.HIDE_CONTRORLS:
			player.hideControls(false);
			break;

		case VideoPlayer.UPDATE_PROGRESS:
			player.updateProgress();
			if (player.shouldUpdateProgress()) {
				sendMessageDelayed(obtainMessage(VideoPlayer.UPDATE_PROGRESS),
						300);
			}
			break;

		case 4:
			player.hideInfo();

		}
	}

}
