/*
 * Shared base for the API classes. Its static helpers turn a page number into start/end query
 * bounds, build query URLs, send POST, PUT and DELETE requests through VolleyHelper with the
 * caller's ResultCallback wrapped in a response adapter, and map Volley errors to numeric codes.
 * Instance methods add an MD5 sign parameter computed over the sorted params plus a key. Callers
 * pick a helper by the error handling they need: some take an explicit ErrorListener, others build
 * one from the callback.
 */
package cn.welsadex.course.control.api;

import android.util.Log;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;
import cn.welsadex.crypto.Md5Util;
import cn.welsadex.payment.StringComparator;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class BaseApi {
	
	/**
	 * Not assigned in this class; unlike the path fields it gets no value in the static block.
	 */
	public static String baseUrl;
	public static String channelKey;
	public static String pathOne;
	public static String pathTwo;
	
	/**
	 * Used to decode error response bodies in errorCode.
	 */
	private static String charset = "UTF-8";
	
	/**
	 * Id of the root category, the one whose subcategories sit under pathOne.
	 */
	public static final String ROOT_CATEGORY_ID = "53e19aea81cc22417c36c1f0";
	
	final public static Integer ZERO = 0;
	final public static Integer ONE = 1;
	final public static Integer TWO = 2;
	
	static {
		channelKey = "channel";
		pathOne = "/53e19aea81cc22417c36c1f0";
		pathTwo = "/5461d663f4566012910a7d90";
	}
	
	/**
	 * Pages are counted from zero: page 2 with 10 per page gives start 20, and endOf gives 30,
	 * which is where page 3 starts.
	 */
	protected static int startOf(int nPage, int nEachPageSize){
		return ( nPage ) * nEachPageSize;
	}
	
	protected static int endOf(int nPage, int nEachPageSize) {
		return (nPage + 1) * nEachPageSize;
	}
	
	protected static final void post(final String url, final Map params, final ResultCallback callback, final Response.ErrorListener errorListener, final Object tag){
		// The caller supplies its own error listener; only the success side is adapted.
		PlainJsonCallback catcher = new PlainJsonCallback(callback, tag);
		VolleyHelper.post(url, params, catcher, errorListener, tag);
	}
	
	protected static final void postPlainText(final String url, final Map params, final ResultCallback callback, final Object tag) {
		// Both the success and error sides are built from the same callback and tag.
		VolleyHelper.post(url, params, new PlainTextCallback2(callback, tag), new ErrorDispatcher(callback, tag), tag);
	}
	
	protected static final void postWithDefaultError(final String url, final Map params, final ResultCallback callback, final Object tag) {
		NullableJsonCallback catcher = new NullableJsonCallback(callback, tag);
		VolleyHelper.post(url, params, catcher, new ErrorDispatcher(callback, tag), tag);
	}
	
	protected static final void delete(final String url, final ResultCallback callback, final Object tag) {
		VolleyHelper.delete(url, new JsonResponseCallback(callback, tag), new ErrorListener(callback, tag), tag);
	}
	
	protected static final void put(final String url, final Map params, final ResultCallback callback, final Response.ErrorListener errorListener, final Object tag){
		GuardedJsonCallback catcher = new GuardedJsonCallback(callback, tag);
		VolleyHelper.put(url, params, catcher, errorListener, tag);
	}
	
	protected static final void putWithDefaultError(final String url, final Map params, final ResultCallback callback, final Object tag) {
		ErrorDispatcher errorDispatcher = new ErrorDispatcher(callback, tag);
		// Same as put, but errors go to an ErrorDispatcher built from the callback.
		put(url, params, callback, errorDispatcher, tag);
	}
	
	/**
	 * Maps the error class to a fixed negative code, and the first matching instanceof branch
	 * wins. Gives -999999 when the error is null or not a VolleyError.
	 */
	public static int errorCode(Exception error){
		int errCode = -999999;
		
		if ( error != null && error instanceof VolleyError ) {
			VolleyError err = (VolleyError) error;
			
			if ( err instanceof TimeoutError ) {	
				errCode = -999998;
			}else if ( err instanceof NetworkError ){
				
				errCode = -999997;
			}else if ( err instanceof ServerError ){
				errCode = -999995;
			}else if ( err instanceof ParseError ){
				errCode = -999996;
			}else{
				// otherwise read the "err" field from the response body
				if ( err.networkResponse != null && err.networkResponse.data != null) {
					try {
						String msg = new String(err.networkResponse.data, charset);
						Log.d("Api", " error responce" + msg);
						JSONObject errObj = new JSONObject(msg);
						// If the body is not JSON or lacks an integer err field, the exception is
						// printed and the code stays -999999.
						errCode = errObj.getInt("err");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return errCode;
	}
	
	/**
	 * Gives -1 when the error is null, is not a VolleyError, or its networkResponse is null.
	 */
	public static int statusCode(Exception error){
		int statusCode = -1;
		
		if ( error != null && error instanceof VolleyError ) {
			VolleyError err = (VolleyError) error;
			
			if ( err.networkResponse != null ) {
				statusCode = err.networkResponse.statusCode;
			}
		}
		
		return statusCode;
	}
	
	/**
	 * Each value is cast to String, so params must map String keys to String values; a null map
	 * adds no query params.
	 */
	protected static String buildUrl(String base, Map params) {
		UriBuilder builder = Uri.parse(base).build();	
		if ( params != null ) {
			Set<String> keys = params.keySet();
			for ( String key : keys ) {
				builder.appendQueryParameter(key, (String) params.get(key));
			}
		}

		return builder.toString();
	}
	
	protected static void appendRange(UriBuilder builder, int nPage, int nEachPageSize) {
		if ( builder == null ) {
			return;		
		}
		
		// Example: nPage 1 and nEachPageSize 20 append start=20 and end=40.
		builder.appendRawQueryParameter("start", String.valueOf(startOf(nPage, nEachPageSize)));
		builder.appendRawQueryParameter("end", String.valueOf(endOf(nPage, nEachPageSize)));

	}
	
	/**
	 * Adds a "sign" param over the other params and puts them all in the url's query. An empty map
	 * is sent unsigned, as sign needs at least one param.
	 */
	protected String signUrl(String url, Map params) {
		if ( params != null && !params.isEmpty() ) {
			// Mutates the caller's map: the sign entry is added to it and then sent along with the
			// other params.
			params.put("sign", sign(params, EncodedConfig.getInstance().getSignKey()));
		}
		return buildUrl(url, params);
	}
	
	/**
	 * Joins the entries as k=v& in the order set by StringComparator, appends token, and returns
	 * the MD5 of the result. For entries a=1 then b=2 and token T, the hashed text is a=1&b=2&T.
	 */
	protected String sign(Map params, String token){
		Map sorted  = sortedCopy(params);
		StringBuilder builder = new StringBuilder();
		Iterator iterator = sorted.entrySet().iterator();
		while ( iterator.hasNext() ) {
			Entry e = (Entry) iterator.next();
			String k = (String) e.getKey();
			String v = (String) e.getValue();
		
			builder.append(k).append('=').append(v).append('&');
		}
		
		builder.append(token);
		return Md5Util.md5(builder.toString());
	}
	
	/**
	 * Returns null for a null or empty map, which is why signUrl signs only non-empty maps.
	 */
	protected Map sortedCopy(Map params) {
		Map sorted = null;
		if ( params != null && !params.isEmpty() ) {
			sorted =  new TreeMap(new StringComparator());

			sorted.putAll(params);
		}
		
		return sorted;
	}
}
