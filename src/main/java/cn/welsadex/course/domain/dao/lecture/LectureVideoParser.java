/*
 * Builds a LectureMeta from a video JSON object; a null object gives an empty LectureMeta.
 */
package cn.welsadex.course.domain.dao.lecture;

import cn.welsadex.course.domain.entity.lecture.LectureMeta;

import org.json.JSONException;
import org.json.JSONObject;

public class LectureVideoParser {

	public static LectureMeta parseVideoInfo(JSONObject json) throws JSONException {
		LectureMeta video = new LectureMeta();
		if (json!= null) {
			// stat and url are required, while each quality key gives null when absent.
			video.setPosition(json.getInt("stat"));
			JSONObject url = json.getJSONObject("url");
			video.setTitle(url.optString("quality_10", null));
			video.setUrl(url.optString("quality_20", null));
			video.setLocalPath(url.optString("quality_30", null));
		}
		return video;
	}

}
