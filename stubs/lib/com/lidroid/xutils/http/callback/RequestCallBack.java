/*
 * Replacement for xUtils 2's RequestCallBack, in the form the app's code overrides: progress,
 * success, and a failure that also reports the sizes known so far. Called on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /**
     * total is -1 while the size is unknown.
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /**
     * totalSize and totalSoFar are -1 when unknown.
     */
    public abstract void onFailure(HttpException error, String msg, long totalSize, long totalSoFar);
}
