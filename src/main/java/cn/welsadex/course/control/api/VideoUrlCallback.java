/*
 * Handles the reply of VideoApi.getVideoUrl. It logs the JSON under "VideoApi", then
 * LectureVideoParser.parseVideoInfo builds a LectureMeta that goes to the callback with the tag. A
 * JSONException is printed and reported through onFailure.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.lecture.LectureVideoParser;
import cn.welsadex.course.domain.entity.lecture.LectureMeta;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class VideoUrlCallback implements Response.Listener {

	final VideoApi owner;
	final ResultCallback callback;
	final Object tag;

	VideoUrlCallback(VideoApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseVideo((JSONObject) response);
	}

	public void parseVideo(JSONObject response) {
		// This sits outside the try block, so the response must be non-null.
		Logger.debug("VideoApi", "video url: " + response.toString());

		try {
			LectureMeta videoInfo = LectureVideoParser.parseVideoInfo(response);
			callback.onSuccess(videoInfo, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
