/*
 * Plain StringRequest under its own type; the HTTP method is whatever the caller passes, which
 * VolleyHelper sets to DELETE.
 */
package cn.welsadex.course.common.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

final class DeleteRequest extends StringRequest {
    DeleteRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

}
