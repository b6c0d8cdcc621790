/*
 * Requests version information for a package. loadPackageInfo appends the package name to the APK
 * version URL and issues a JSON GET. PackageHandler turns the reply into a DetailPair, and
 * ErrorDispatcher handles network errors. The instance is created once, lazily, under a class
 * lock.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

public class PackageApi extends BaseApi {

    private static PackageApi instance;

    public static PackageApi getInstance() {
        if (instance == null) {
            synchronized (PackageApi.class) {
                if (instance == null) {
                    instance = new PackageApi();
                }
            }
        }
        return instance;
    }

    public void loadPackageInfo(String packageName, ResultCallback callback, Object tag) {
        final UriBuilder builder = Uri.parse(ApiUrls.getApkVersionUrl()).build();
        builder.appendRawQueryParameter("packageName", packageName);
        PackageHandler listener = new PackageHandler(this, callback, tag);
        VolleyHelper.getJson(builder.toString(), null, listener, new ErrorDispatcher(callback, tag), tag);
    }
}
