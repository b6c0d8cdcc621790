/*
 * Reduces the comment-check response to a single Boolean for the caller, which is true only when a
 * "commented" key exists and holds true.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CommentedCheckCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;
    final CommentApi owner;

    CommentedCheckCallback(CommentApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        proceedCommented((JSONObject) response);
    }

    public void proceedCommented(JSONObject response) {
        try {
            // The has() check makes a missing key mean false rather than an error. A present key
            // whose value is not boolean still throws and goes to onFailure.
            boolean commented = response.has("commented") && response.getBoolean("commented");
            callback.onSuccess(commented, context);
        } catch (JSONException e) {
            callback.onFailure(e, context);
        }
    }
}
