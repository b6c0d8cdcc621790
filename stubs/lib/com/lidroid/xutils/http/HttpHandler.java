/*
 * Replacement for xUtils 2's HttpHandler: one running file download over HttpURLConnection, on
 * its own thread, reporting to its RequestCallBack on the main thread; cancel stops it and
 * silences the callback.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> {

    /**
     * The gap between progress reports is fixed here, whereas xUtils takes it from the callback's
     * rate.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final String url;
    private final String target;
    private final boolean autoResume;
    private final RequestCallBack<T> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Thread thread;
    private volatile boolean cancelled;

    public HttpHandler(String url, String target, boolean autoResume, RequestCallBack<T> callback) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.callback = callback;
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "HttpHandler download");
        this.thread.setDaemon(true);
    }

    public void start() {
        thread.start();
    }

    /**
     * Always returns true, even when the download has already ended. It only silences later
     * reports, whereas xUtils' HttpHandler.cancel() also calls the callback's onCancelled.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning) {
            thread.interrupt();
        }
        return true;
    }

    private void download() {
        File file = new File(target);
        long current = autoResume && file.isFile() ? file.length() : 0;
        long total = -1;
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (current > 0) {
                connection.setRequestProperty("Range", "bytes=" + current + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                // 416: the range starts at the end of the file, which is already complete
                failure(new HttpException(code, connection.getResponseMessage(), null), total, current);
                return;
            }
            boolean append = current > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                current = 0;
            }
            long length = connection.getContentLengthLong();
            total = length < 0 ? -1 : length + current;

            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        loading(total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            loading(total < 0 ? current : total, current);
            post(new Runnable() {
                @Override
                public void run() {
                    // The ResponseInfo here is empty, whereas in xUtils its result holds the
                    // downloaded File.
                    callback.onSuccess(new ResponseInfo<T>());
                }
            });
        } catch (IOException e) {
            // A failed connection or read ends the download after one attempt, whereas xUtils may
            // first retry through its retry handler.
            failure(new HttpException(0, e.getMessage(), e), total, current);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void loading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    private void failure(final HttpException error, final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, error.getMessage(), total, current);
            }
        });
    }

    /**
     * Runs on the main thread unless the download was cancelled or there is no callback.
     */
    private void post(final Runnable report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callback != null) {
                    report.run();
                }
            }
        });
    }
}
