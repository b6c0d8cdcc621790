/*
 * Volley listener that hands a discussion JSON to DiscussParser and delivers the resulting
 * DiscussEntity to the caller's ResultCallback with its context. A parse error surfaces as a
 * JSONException through onFailure. It keeps a DiscussionApi as owner.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.discuss.DiscussParser;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DiscussCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;
    final DiscussionApi owner;

    DiscussCallback(DiscussionApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes a JSONObject response; any other type throws outside the try.
        proceedDiscuss((JSONObject) response);
    }

    public void proceedDiscuss(JSONObject response) {
        try {
            DiscussEntity discussEntity = DiscussParser.parseDiscussion(response);
            callback.onSuccess(discussEntity, context);
        } catch (JSONException e) {
            callback.onFailure(e, context);
        }
    }
}
