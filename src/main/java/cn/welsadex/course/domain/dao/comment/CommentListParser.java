/*
 * Turns a server response's "comments" array into a list of ProgressDetail objects, one per
 * element in array order, through a lazily created shared instance.
 */
package cn.welsadex.course.domain.dao.comment;

import cn.welsadex.course.domain.entity.review.ProgressDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListParser {
    private static final String TAG = CommentListParser.class.getSimpleName();
    private static CommentListParser instance;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static CommentListParser getInstance() {
        if (instance == null) {
            synchronized (CommentListParser.class) {
                if (instance == null) {
                    instance = new CommentListParser();
                }
            }
        }
        return instance;
    }

    public List parseComments(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // A missing "comments" key throws JSONException, and an empty array yields an empty list,
        // whereas a null object yields null.
        JSONArray array = json.getJSONArray("comments");
        List data = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            ProgressDetail detail = new ProgressDetail();
            JSONObject obj = array.getJSONObject(i);
            detail.setLabel(obj.getString("_id"));
            detail.setSummary(obj.getString("content"));
            detail.setRating((float) obj.getDouble("rate"));
            detail.setLastUpdated(obj.getLong("time"));
            detail.setNote(obj.getString("userId"));
            // Only the avatar is optional and becomes an empty string when absent; any other
            // missing key aborts the whole list with JSONException.
            detail.setCategory(obj.optString("avatarUrl"));
            detail.setLevel(obj.getString("username"));
            data.add(detail);
        }
        return data;
    }
}
