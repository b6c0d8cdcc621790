/*
 * Callbacks that VideoPlayer sends to registered observers about completion and control
 * visibility.
 */
package cn.welsadex.course.control.player;

public interface PlayerListener {
	public void onPlaybackCompleted();

	public void onControlsShown();

	public void onControlsHidden();

	public void canHideControls();
}
