/*
 * Seeks the newly prepared video to the time saved in the media database for its videoId, or to
 * zero when that time isn't positive. If there is no record, no seek happens.
 */
package cn.welsadex.course.control.player;

import org.videolan.libvlc.Media;
import org.videolan.vlc.MediaDatabase;

class ResumeSeekTask implements Runnable {
	final PreparedListener listener;

	ResumeSeekTask(PreparedListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		Media media = MediaDatabase.getInstance().getMediaByVideoId(
				listener.player.videoId);
		if (media != null) {
			if (media.getTime() > 0) {
				listener.player.videoView.seekTo((int) media.getTime());
			} else {
				listener.player.videoView.seekTo(0);
			}

		}
	}

}
