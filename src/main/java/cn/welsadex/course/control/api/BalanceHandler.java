/*
 * Turns a JSON reply into an integer balance for UserApi.loadRedEnvelope. onResponse casts the
 * payload to a JSONObject, and handleResponse reads "total_balance" and passes the value to the
 * callback with the request tag.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceHandler implements Response.Listener {

    final UserApi owner;
    final ResultCallback callback;
    final Object tag;

    BalanceHandler(UserApi owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        try {
            // getInt throws JSONException when the field is missing or not numeric, so those
            // replies reach onFailure instead of onSuccess.
            callback.onSuccess(Integer.valueOf(response.getInt("total_balance")), tag);
        } catch (JSONException e) {
            callback.onFailure(e, tag);
        }
    }
}
