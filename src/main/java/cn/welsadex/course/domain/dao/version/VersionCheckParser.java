/*
 * Reads a version-check response holding "baseVersion" and "latestVersion" objects and pairs them,
 * base first and latest second, each parsed by the shared AppVersionParser.
 */
package cn.welsadex.course.domain.dao.version;

import cn.welsadex.course.domain.entity.version.DetailPair;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckParser {
    private static VersionCheckParser instance;

    public static VersionCheckParser getInstance() {
        if (instance == null) {
            synchronized (VersionCheckParser.class) {
                if (instance == null) {
                    instance = new VersionCheckParser();
                }
            }
        }
        return instance;
    }

    public DetailPair parseVersionInfo(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        DetailPair detail = new DetailPair();
        // Both objects are fetched before either is parsed, so a missing key throws before any
        // parsing, and a failure in either record throws out of the whole call rather than
        // yielding a half-filled pair.
        JSONObject baseVersion = json.getJSONObject("baseVersion");
        JSONObject latestVersion = json.getJSONObject("latestVersion");
        detail.setFirst(AppVersionParser.getInstance().parseVersion(baseVersion));
        detail.setSecond(AppVersionParser.getInstance().parseVersion(latestVersion));
        return detail;
    }
}
