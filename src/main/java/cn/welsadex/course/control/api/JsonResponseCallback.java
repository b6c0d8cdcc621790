/*
 * Listener for requests whose body arrives as a String. It parses the text into a JSONObject and
 * passes it to the callback with its context, or reports the JSONException through onFailure.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;

    JsonResponseCallback(ResultCallback callback, Object context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        parseAndDeliver((String) response);
    }

    public void parseAndDeliver(String response) {
        try {
            // With a null callback the text is never parsed, so nothing is reported and the catch
            // cannot be reached.
            if (callback != null) {
                callback.onSuccess(new JSONObject(response), context);
            }
        } catch (JSONException e) {       // response is a invalid JSON string
            callback.onFailure(e, context);
            e.printStackTrace();
        }
    }
}
