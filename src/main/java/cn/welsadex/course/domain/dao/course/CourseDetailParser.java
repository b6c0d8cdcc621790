/*
 * Builds a CourseDetail from a single course-detail JSON object. The object's own text and level
 * fields are read first. Its nested "provider" object goes through ProviderParser, and its
 * "relativeCourses" array goes through CourseDao.parseRelativeCourses.
 */
package cn.welsadex.course.domain.dao.course;

import cn.welsadex.course.domain.entity.course.CourseDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailParser {

    private static final String TAG = CourseDetailParser.class.getSimpleName();

    private static CourseDetailParser instance;

    /**
     * Creates the parser on first use and returns that same instance afterwards; it keeps no
     * per-call state.
     */
    public static CourseDetailParser getInstance() {
        if (instance == null) {
            synchronized (CourseDetailParser.class) {
                if (instance == null) {
                    instance = new CourseDetailParser();
                }
            }
        }
        return instance;
    }

    /**
     * "_id", "provider" and "relativeCourses" are required, and a JSONException is thrown when one
     * is missing; the text fields default to null and level defaults to -1 when absent.
     */
    public CourseDetail parseCourseDetail(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        CourseDetail courseDetail = new CourseDetail();
        courseDetail.setId(json.getString("_id"));
        courseDetail.setOverview(json.optString("overview", null));
        courseDetail.setGoal(json.optString("goal", null));
        courseDetail.setLevel(json.optInt("level", -1));
        courseDetail.setPreparation(json.optString("preparation", null));
        courseDetail.setListener(json.optString("listener", null));

        courseDetail.setProvider(ProviderParser.parseProvider(json.getJSONObject("provider")));

        courseDetail.setRelativeCourses(CourseDao.parseRelativeCourses(json));

        return courseDetail;
    }

}
