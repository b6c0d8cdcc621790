/*
 * Builds a MessageActivityEntity for activity messages: MessageParser.parseBaseMessage supplies
 * the shared fields, then the link is read from the nested "content" object.
 */
package cn.welsadex.course.domain.dao.message;

import cn.welsadex.course.domain.entity.push.MessageActivityEntity;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivityParser {
    private static MessageActivityParser instance;

    public static MessageActivityParser getInstance() {
        if (instance == null) {
            synchronized (MessageActivityParser.class) {
                instance = new MessageActivityParser();
            }
        }
        return instance;
    }

    public MessageActivityEntity parseActivity(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // parseBaseMessage catches its own JSON errors and may return a partly filled base, so
        // only the "content" and "activityUrl" reads below throw to the caller.
        MessageBaseEntity base = MessageParser.parseBaseMessage(json);
        MessageActivityEntity entity = new MessageActivityEntity(base);
        JSONObject data = json.getJSONObject("content");
        entity.setActivityData(data.getString("activityUrl"));
        return entity;
    }
}
