/*
 * Copies one version record into a DetailInfo through a lazily created shared instance; every key
 * is read with a get call, so any missing one throws JSONException.
 */
package cn.welsadex.course.domain.dao.version;

import cn.welsadex.course.domain.entity.version.DetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionParser {
    private static AppVersionParser instance;

    public static AppVersionParser getInstance() {
        if (instance == null) {
            synchronized (AppVersionParser.class) {
                if (instance == null) {
                    instance = new AppVersionParser();
                }
            }
        }
        return instance;
    }

    public DetailInfo parseVersion(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        final DetailInfo detail = new DetailInfo();
        detail.setName(json.getString("_id"));
        detail.setTitle(json.getString("info"));
        detail.setTimestamp(json.getLong("time"));
        detail.setDescription(json.getString("url"));
        // "_id" is read a second time as a number and narrowed to int, so it must be numeric or a
        // numeric string, otherwise JSONException is thrown.
        detail.setLevel((int) json.getLong("_id"));
        detail.setNotes(json.getString("versionName"));
        return detail;
    }
}
