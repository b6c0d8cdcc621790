/*
 * Success listener for MessageApi.loadMessages. It casts the payload to a JSONObject and lets
 * MessageParser build the message list. A non-null list goes to onSuccess, while a null list or a
 * JSONException becomes onFailure with the request tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.message.MessageParser;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessageListHandler implements Response.Listener {

    final MessageApi owner;
    final ResultCallback callback;
    final Object tag;

    MessageListHandler(MessageApi owner, ResultCallback callback, Object tag) {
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
            List entities = MessageParser.parseMessageList(response);
            if (entities != null) {
                callback.onSuccess(entities, tag);
            } else {
                // A null result from the parser is reported as a failure with its own message, so
                // this handler never passes a null list to onSuccess.
                callback.onFailure(new Exception(" data is null"), tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e, tag);
        }
    }
}
