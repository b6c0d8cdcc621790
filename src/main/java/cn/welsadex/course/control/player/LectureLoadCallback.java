/*
 * Receives the result of the asynchronous URL lookup started by VideoPlayer.loadLecture. It picks
 * a playback source and starts playback, or reports the failure through onLoadFailed.
 */
package cn.welsadex.course.control.player;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.lecture.LectureMeta;

class LectureLoadCallback implements ResultCallback {
	final VideoPlayer player;

	LectureLoadCallback(VideoPlayer player) {
		super();
		this.player = player;
	}

	public void onLectureLoaded(LectureMeta meta, Object attachment) {
		// Results that arrive after the fragment has left its activity are dropped, because its
		// views and activity are gone.
		if (player.getActivity() == null || !player.isAdded()) {
			return;
		}
		// The source is chosen in this order: local path, then URL, then title.
		if (meta.getLocalPath() != null) {
			player.setVideoUrl(meta.getLocalPath());
		} else {
			if (meta.getUrl() != null) {
				player.setVideoUrl(meta.getUrl());
			} else if (meta.getTitle() != null) {
				player.setVideoUrl(meta.getTitle());
			}
		}
		player.play();
	}

	@Override
	public void onFailure(Exception e, Object attachment) {

		(e).printStackTrace();
		if (player.getActivity() == null || !player.isAdded()) {
			return;
		}
		player.onLoadFailed();

	}

	@Override
	public void onSuccess(Object o, Object attachment) {
		onLectureLoaded((LectureMeta) o, attachment);

	}
}
