/*
 * Posts requestBody as UTF-8 XML to the url given at construction and reads the whole reply into a
 * string. setRequestBody must be called before execute, and the same timeout in milliseconds
 * bounds both the connect and each read.
 */
package cn.welsadex.unionpay.xml;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One blocking POST of an XML body to the UnionPay gateway; run it off the main thread. The reply
 * is returned as text, or "" when the request fails.
 */
public class HttpRequest {

	private static final String TAG = HttpRequest.class.getSimpleName();

	private String url;

	private int timeout;

	private String requestBody;

	public HttpRequest(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	public String execute() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(requestBody.getBytes("UTF-8"));
			out.close();

			// For status codes of 400 and above the error stream is read, so the server's error
			// body comes back as text. getErrorStream can give null, and the loop's null check
			// then returns an empty string.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while (in != null && (n = in.read(buffer)) != -1) {
				reply.write(buffer, 0, n);
			}
			return reply.toString("UTF-8");
		} catch (Exception e) {
			Log.w(TAG, "post to " + url + " failed", e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
