package cn.welsadex.course.common.net;

import com.syvotix.ErrorListener;
import com.syvotix.Listener;
import com.a.a.a.StringRequest;

/**
 * Adds nothing to StringRequest. VolleyHelper.delete passes 3 for DELETE.
 */
final class DeleteRequest extends StringRequest {
    DeleteRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

}
