/*
 * Converts a provider JSON object into a ProviderEntity. CourseDetailParser calls it for a
 * course's nested provider.
 */
package cn.welsadex.course.domain.dao.course;

import cn.welsadex.course.domain.entity.course.ProviderEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderParser {

    /**
     * Null input gives null; all six keys are required, so any one missing, or a "pType" that
     * isn't an int, throws JSONException.
     */
    public static ProviderEntity parseProvider(JSONObject json) throws JSONException {
    	if ( json == null ){return null;}
    	ProviderEntity provider = new ProviderEntity();
    	provider.setId(json.getString("_id"));
    	provider.setDetails(json.getString("details"));
    	provider.setAvatarUrl(json.getString("avatarUrl"));
    	provider.setName(json.getString("name"));
    	provider.setProviderType(json.getInt("pType"));
    	provider.setIntro(json.getString("intro"));
    	
    	return provider;
    }
}
