/*
 * Turns a course's comment summary JSON into a ProgressFlags value for the caller. "rate" becomes
 * the progress, "commentNum" the position, "commented" the enabled flag and "enrolled" the visible
 * flag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.entity.review.ProgressFlags;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CommentStatsCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;
    final CommentApi owner;

    CommentStatsCallback(CommentApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        proceedStats((JSONObject) response);
    }

    public void proceedStats(JSONObject response) {
        try {
            ProgressFlags progress = new ProgressFlags();
            // rate and commentNum are required: a missing or non-numeric value throws
            // JSONException, and the caller gets onFailure instead of a partial object. The double
            // is narrowed to float.
            double progressValue = response.getDouble("rate");
            progress.setProgress((float) progressValue);
            progress.setPosition(response.getInt("commentNum"));
            // Both flags default to false when absent, so a response without them still succeeds.
            progress.setEnabled(response.optBoolean("commented", false));
            progress.setVisible(response.optBoolean("enrolled", false));
            callback.onSuccess(progress, context);
        } catch (JSONException e) {
            callback.onFailure(e, context);
        }
    }
}
