/*
 * Base for payment handlers: it holds the activity, handler, listener and channel credentials, and
 * supplies error-code mapping, request signing and URL building. Callers add the codes returned
 * here to a per-step base such as 100000 or 300000 before passing them to notifyError, which does
 * nothing while no listener is set.
 */
package cn.welsadex.payment;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import cn.welsadex.crypto.Md5Util;

public abstract class PayBase {

	private static String charset = "UTF-8";

	public PayBase(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	// Maps a request error to a code; other server errors carry it in the "err" field of the body
	public static int getErrorCode(Exception e) {
		int errCode = 99999;
		if (e != null && e instanceof VolleyError) {
			VolleyError me = (VolleyError) e;
			if (e instanceof TimeoutError) {
				errCode = 99998;
			} else if (e instanceof NetworkError) {
				errCode = 99997;
			} else if (e instanceof ServerError) {
				errCode = 99995;
			} else if (e instanceof ParseError) {
				errCode = 99996;
			} else {
				// If there is no body, the code stays 99999, and a body without a readable integer
				// "err" also falls back to 99999.
				if (me.networkResponse != null) {
					if (me.networkResponse.data != null) {
						try {
							String json = new String(
									me.networkResponse.data,
									PayBase.charset);
							JSONObject _jobj = new JSONObject(json);
							errCode = _jobj.getInt("err");
						} catch (Exception ex) {
							ex.printStackTrace();
							errCode = 99999;
						}
					}
				}
			}
		}
		return errCode;
	}

	/**
	 * Returns the HTTP status of the response, or 99999 when there is no response or the exception
	 * is not a VolleyError.
	 */
	public static int getStatusCode(Exception e) {
		int errCode = 99999;
		if (e != null && e instanceof VolleyError) {
			VolleyError me = (VolleyError) e;
			if (me.networkResponse != null) {
				errCode = me.networkResponse.statusCode;
			}
		}
		return errCode;
	}

	public static int getFailCode(Exception e) {
		// Only the unclassified 99999 falls back to the HTTP status, so a timeout still gives
		// 99998, while a failure with no response stays 99999.
		int failCode = getErrorCode(e);
		if (failCode == 99999) {
			failCode = getStatusCode(e);
		}
		return failCode;
	}

	/**
	 * Maps server ack values 1, 2 and 3 to 300001, 300002 and 300003; any other value, including
	 * 0, gives 300000.
	 */
	protected int mapAckCode(int ack) {
		int code = 300000;
		switch (ack) {
		case 1:
			code = 300001;
			break;
		case 2:
			code = 300002;
			break;
		case 3:
			code = 300003;
			break;
		default:
			break;
		}
		return code;
	}

	/**
	 * Each value must be non-null because toString is called on it; Uri.Builder encodes keys and
	 * values.
	 */
	protected String buildUrl(String url, Map<String, String> params) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		if (params != null) {
			for (String key : params.keySet()) {
				String value = params.get(key).toString();
				builder.appendQueryParameter(key, value);
			}
		}
		return builder.toString();
	}

	// Signs the sorted "key=value&" pairs followed by the channel key
	protected String signParams(Map<String, String> params) {
		// sortParams returns null for a null or empty map, so params must hold at least one entry.
		// With sorted pairs a=1 and b=2 and key K, the hashed text is "a=1&b=2&K".
		Map<String, String> sortedParams = sortParams(params);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
			sb.append(entry.getKey()).append("=").append(entry.getValue())
					.append("&");
		}
		sb.append(channelKey);
		return Md5Util.md5(sb.toString());
	}

	protected void notifyError(int event, int code, String message) {
		if (listener != null) {
			listener.onError(event, code, message);
		}
	}

	public void setListener(PayListener listener) {
		this.listener = listener;
	}

	public void setChannel(String channelId, String channelKey) {
		this.channelId = channelId;
		this.channelKey = channelKey;
	}

	/**
	 * A TreeMap ordered by StringComparator keeps the signed text independent of HashMap iteration
	 * order; keys the comparator treats as equal keep only one entry.
	 */
	protected Map<String, String> sortParams(Map<String, String> params) {
		Map<String, String> sortedParams = null;
		if (params != null && !params.isEmpty()) {
			sortedParams = new TreeMap<String, String>(new StringComparator());
			sortedParams.putAll(params);
		}
		return sortedParams;
	}

	/**
	 * channelKey only feeds signParams, while channelId is sent as a request parameter.
	 */
	protected String channelId;
	protected String channelKey;
	protected Activity activity;
	protected Handler handler;
	protected PayListener listener;
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setChannelKey(String channelKey) {
		this.channelKey = channelKey;
	}
}
