/*
 * Replacement for xUtils 2's HttpUtils (not served at the version the code calls).
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpCache;

public class HttpUtils {

    public static final HttpCache sHttpCache = new HttpCache();
}
