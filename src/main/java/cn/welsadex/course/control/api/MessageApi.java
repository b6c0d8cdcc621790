/*
 * Builds the message endpoints and sends them through VolleyHelper or inherited BaseApi helpers.
 * loadMessages issues a JSON GET on the base "message" path with the user, the token and a
 * start/end window derived from the page. MessageListHandler parses the reply and ErrorDispatcher
 * carries failures. The other two methods address a single message under the user URL, passing the
 * token either in the query or in a parameter map. A single instance is created lazily.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.Map;

public class MessageApi extends BaseApi {
    private static final String TAG = MessageApi.class.getSimpleName();

    private static MessageApi instance;

    /**
     * Double-checked lazy creation: the outer null test skips the lock once the instance exists,
     * and the inner test keeps two threads that both passed the outer test from each creating one.
     */
    public static MessageApi getInstance() {
        if (instance == null) {
            synchronized (MessageApi.class) {
                if (instance == null) {
                    instance = new MessageApi();
                }
            }
        }
        return instance;
    }

    /**
     * <pre>
     * 获取用户的消息列表
     *
     * <b>请求(URI):</b>
     * {@link ApiUrls#getApiBase()}/message
     * 参数
     * 1. userId 用户id
     * 2. token 用户token
     * 3. start => 从首部开始往下数分页的开头
     * 4. end => 从首部开始往下数分页的结尾
     * </pre>
     */
    public void loadMessages(String userId, String token, int currentPage, int pageSize, ResultCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getApiBase()).build();
        builder.appendPath("message");
        builder.appendRawQueryParameter("userId", userId);
        builder.appendRawQueryParameter("token", token);
        // start and end both come from BaseApi's paging helpers fed the same page and page size,
        // so the two edges of the window move together when either input changes.
        builder.appendRawQueryParameter("start", String.valueOf(startOf(currentPage, pageSize)));
        builder.appendRawQueryParameter("end", String.valueOf(endOf(currentPage, pageSize)));
        MessageListHandler listener = new MessageListHandler(this, callback, tag);
        ErrorDispatcher errorListener = new ErrorDispatcher(callback, tag);
        VolleyHelper.getJson(builder.toString(), null, listener, errorListener, tag);
    }

    /**
     * Addresses userId/message/messageId under the user URL, puts the token in the query string
     * and hands the finished URL to the inherited delete helper.
     */
    public void postMessage(String userId, String messageId, String token, ResultCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getUserUrl()).build();
        builder.appendPath(userId);
        builder.appendPath("message");
        builder.appendPath(messageId);
        builder.appendRawQueryParameter("token", token);
        delete(builder.toString(), callback, tag);
    }

    /**
     * Uses the same path as postMessage, but the token travels in a parameter map given to the
     * inherited post helper, with an ErrorDispatcher built here for failures.
     */
    public void postMessageWithToken(String userId, String token, String messageId, ResultCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getUserUrl()).build();
        builder.appendPath(userId);
        builder.appendPath("message");
        builder.appendPath(messageId);

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        post(builder.toString(), params, callback, new ErrorDispatcher(callback, tag), tag);
    }
}
