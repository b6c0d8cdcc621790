/*
 * Copies three video URL strings from a JSON object into a CourseSummary, leaving each field null
 * when its key is absent.
 */
package cn.welsadex.course.domain.dao.video;

import cn.welsadex.course.domain.entity.video.CourseSummary;

import org.json.JSONObject;

public class VideoUrlParser {
    public static CourseSummary parseVideoUrls(JSONObject json) {
        CourseSummary entity = new CourseSummary();
        // "high" goes into setUrl, "standard" into setTitle and "super" into setImageUrl; json
        // must not be null.
        entity.setUrl(json.optString("high", null));
        entity.setTitle(json.optString("standard", null));
        entity.setImageUrl(json.optString("super", null));

        return entity;

    }

}
