/*
 * A Volley string request whose form body comes from the map given at construction; Volley calls
 * `getParams` when it encodes the body.
 */
package cn.welsadex.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class PostRequest extends StringRequest {
	final Map params;
	final RequestManager manager;

	PostRequest(RequestManager requestManager, int method, String url,
			Listener listener, ErrorListener errorListener, Map params) {
		super(method, url, listener, errorListener);
		this.manager = requestManager;
		this.params = params;
	}

	// 提交的表单参数
	@Override
	protected Map getParams() {
		// Returns the constructor's map itself, so entries changed later are what gets sent.
		return params;
	}
}
