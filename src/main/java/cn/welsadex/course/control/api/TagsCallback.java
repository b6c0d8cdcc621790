/*
 * Collects the entries of the response's "tags" array as strings into a HashSet and gives the set
 * to the caller's ResultCallback with its context. A missing or non-array "tags" value reports a
 * JSONException through onFailure.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagsCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;
    final TagApi owner;

    TagsCallback(TagApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        proceedTags((JSONObject) response);
    }

    public void proceedTags(JSONObject tagResp) {
        try {
            JSONArray jsonArray = tagResp.getJSONArray("tags");
            // A set drops repeats and order; for example, ["a","b","a"] yields {a, b}.
            Set<String> results = new HashSet<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                results.add(jsonArray.getString(i));
            }
            callback.onSuccess(results, context);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e, context);
        }
    }
}
