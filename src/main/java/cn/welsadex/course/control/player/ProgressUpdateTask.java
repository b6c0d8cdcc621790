/*
 * Posted by VideoPlayer.play after a delay; it refreshes progress and shows the controls with the
 * usual hide timer.
 */
package cn.welsadex.course.control.player;

class ProgressUpdateTask implements Runnable {
	final VideoPlayer player;

	ProgressUpdateTask(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void run() {
		player.updateProgress();
		player.showControlsTimed();
	}
}
