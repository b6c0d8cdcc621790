/*
 * Turns a JSON array of mark objects into a list of MarkEntity. CourseDao's parse methods call
 * parseMarks through the shared instance.
 */
package cn.welsadex.course.domain.dao.course;

import cn.welsadex.course.domain.entity.course.MarkEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkParser {
    private static MarkParser instance = null;

    /**
     * Returns the shared parser, creating it on the first call; it holds no state between calls.
     */
    public static MarkParser getInstance() {
        if (null == instance) {
            synchronized (MarkParser.class) {
                instance = new MarkParser();
            }
        }
        return instance;
    }

    /**
     * "imageUrl", "title" and "color" are all required; a "color" that can't be converted to an
     * int throws JSONException.
     */
    public MarkEntity parseMark(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        MarkEntity mark = new MarkEntity();
        mark.setImageUrl(json.getString("imageUrl"));
        mark.setTitle(json.getString("title"));
        mark.setColor(json.getInt("color"));
        return mark;
    }

    /**
     * A null array gives null rather than an empty list; a non-object element throws
     * JSONException, and the null check only skips marks that parseMark returns as null.
     */
    public List parseMarks(JSONArray jsons) throws JSONException {
        if (jsons == null) {
            return null;
        }
        List marks = new ArrayList();
        for (int i = 0; i < jsons.length(); i++) {
            JSONObject jsonObject = jsons.getJSONObject(i);
            MarkEntity mark = parseMark(jsonObject);
            if (null != mark) {
                marks.add(mark);
            }
        }
        return marks;
    }

}
