package cn.welsadex.net;

import com.a.a.a.q;
import com.syvotix.w;
import com.syvotix.x;

import java.util.Map;

/**
 * POST request whose form body is the map given at construction.
 */
class PostRequest extends q {
	final Map params;
	final RequestManager manager;

	PostRequest(RequestManager requestManager, int method, String url,
			x listener, w errorListener, Map params) {
		super(method, url, listener, errorListener);
		this.manager = requestManager;
		this.params = params;
	}

	// 提交的表单参数
	@Override
	protected Map b_() {
		// Returns the same map passed to the constructor. It is null if the caller passed null.
		return params;
	}
}
