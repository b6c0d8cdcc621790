/*
 * Turns the "red_envelopes" array of a JSON response into a list of StudyStats objects, one per
 * entry and in array order.
 */
package cn.welsadex.course.domain.dao;

import cn.welsadex.course.domain.entity.StudyStats;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取红包列表数据解析
 *
 */
public class RedEnvelopeParser {
	
	public static List<StudyStats> parseRedEnvelopes(JSONObject context) throws JSONException{
		List<StudyStats> stats = new ArrayList<StudyStats>();
		
		JSONArray array = context.getJSONArray("red_envelopes");
		JSONObject redEnvelope = null;
		StudyStats stat = null;
		for (int i=0; i<array.length(); i++){
			redEnvelope = array.getJSONObject(i);
			stat = new StudyStats();
			// The envelope fields fill differently named StudyStats fields: amount goes to
			// lessonCount, balance to score, getTime to elapsed, endTime to totalTime and expired
			// to finished.
			stat.setLessonCount(redEnvelope.getInt("amount"));
			stat.setScore(redEnvelope.getInt("balance"));
			stat.setElapsed(redEnvelope.getLong("getTime"));
			stat.setTotalTime(redEnvelope.getLong("endTime"));
			// Only expired is optional and defaults to false. Any other missing field throws
			// JSONException.
			stat.setFinished(redEnvelope.optBoolean("expired", false));
			
			stats.add(stat);
		}
		
		return stats;
	}

}
