/*
 * Volley listener for a course's comment list. It casts the response to JSONObject, parses it with
 * the shared CommentListParser and hands the List to the caller's ResultCallback with its context;
 * a JSONException is printed and reported through onFailure.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.comment.CommentListParser;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;
    final CommentApi owner;

    CommentListCallback(CommentApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException outside the try.
        proceedComments((JSONObject) response);
    }

    public void proceedComments(JSONObject json) {
        try {
            List list = CommentListParser.getInstance().parseComments(json);
            callback.onSuccess(list, context);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e, context);
        }
    }
}
