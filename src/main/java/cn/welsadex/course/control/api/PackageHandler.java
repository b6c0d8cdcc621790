/*
 * Converts the JSON reply of PackageApi.loadPackageInfo into a DetailPair using the shared
 * VersionCheckParser instance, then passes it to the callback with the request tag. A
 * JSONException from the parser is reported through onFailure instead.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.version.VersionCheckParser;
import cn.welsadex.course.domain.entity.version.DetailPair;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PackageHandler implements Response.Listener {

    final PackageApi owner;
    final ResultCallback callback;
    final Object tag;

    PackageHandler(PackageApi owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other payload throws
        // ClassCastException before parsing starts.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        try {
            final DetailPair pair = VersionCheckParser.getInstance().parseVersionInfo(response);
            callback.onSuccess(pair, tag);
        } catch (JSONException e) {
            callback.onFailure(e, tag);
        }
    }
}
