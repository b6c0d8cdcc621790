/*
 * Replacement for xUtils 2's HttpUtils (not served at the version the code calls): its cache
 * switch and its file download, a real download over HttpURLConnection (see HttpHandler).
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {

    public static final HttpCache sHttpCache = new HttpCache();

    /**
     * Starts downloading url into the file target on a background thread; the callback hears of
     * it on the main thread. With autoResume a partly downloaded target is continued (HTTP Range).
     * autoRename (naming the file after the server's answer) is not supported: the file is target.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(url, target, autoResume, callback);
        handler.start();
        return handler;
    }
}
