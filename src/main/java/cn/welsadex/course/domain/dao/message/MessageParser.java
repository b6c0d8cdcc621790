/*
 * Parses push messages from a raw string or from a "messages" array, dispatching each object on
 * its "mType" field. Type 13 goes to MessageActivityParser, which calls back into parseBaseMessage
 * for the common fields, and every other type gets only the base fields. parseMessage swallows
 * JSON errors and returns null, while the list and dispatch methods pass them on.
 */
package cn.welsadex.course.domain.dao.message;

import cn.welsadex.course.domain.entity.push.MessageBaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
    private static final String TAG = MessageParser.class.getSimpleName();

    /**
     * Returns null when the string is not valid JSON or when parsing a type-13 message throws.
     */
    public static MessageBaseEntity parseMessage(String msg) {
        MessageBaseEntity baseEntity = null;
        try {
            JSONObject json = new JSONObject(msg);
            baseEntity = parseMessageByType(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return baseEntity;
        }
        return baseEntity;
    }

    public static List parseMessageList(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        List messageList = new ArrayList();
        // Null results from the dispatcher are skipped, so the list can be shorter than the array;
        // a type-13 element lacking "content" or "activityUrl" throws and aborts the whole list.
        JSONArray jsonArray = json.getJSONArray("messages");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            MessageBaseEntity base = new MessageBaseEntity();
            base = parseMessageByType(obj);
            if (base != null) {
                messageList.add(base);
            }
        }
        return messageList;
    }

    public static MessageBaseEntity parseMessageByType(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // A missing or non-numeric "mType" defaults to 0, so such a message is parsed as a base
        // message.
        int type = json.optInt("mType", 0);
        // type 13 carries an activity link and is parsed by the activity parser
        if (type == 13) {
            return MessageActivityParser.getInstance().parseActivity(json);
        } else {
            return parseBaseMessage(json);
        }
    }

    public static MessageBaseEntity parseBaseMessage(JSONObject json) {
        MessageBaseEntity entity = null;
        if (json != null) {
            entity = new MessageBaseEntity();
            try {
                entity.setMsgType(json.optInt("mType", 0));
                entity.setIconUrl(json.optString("iconUrl", null));
                // "_id", "time" and "content" are required; when one is missing the exception is
                // caught and the entity keeps only the fields set before it, e.g. a message
                // without "time" has just type, icon and id.
                entity.setMsgId(json.getString("_id"));
                entity.setTime(json.getLong("time"));
                entity.setTitle(json.optString("title", null));
                JSONObject data = json.getJSONObject("content");
                entity.setUsername(data.optString("username", null));
                entity.setException(data.optString("exception", null));
                entity.setCourseId(data.optString("courseId", null));
                entity.setUserId(data.optString("userId", null));
                entity.setVoucherId(data.optString("voucherId", null));
                entity.setContentTitle(data.optString("title", null));
                entity.setDiscussionId(data.optString("discussionId", null));
                entity.setUserVoucherId(data.optString("userVoucherId", null));
                entity.setDigest(data.optString("digest", null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }
}
