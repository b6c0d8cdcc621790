package cn.welsadex.course.domain.dao.course;

import cn.welsadex.course.domain.entity.course.CourseResult;

import org.json.JSONObject;

public class CourseJsonParser {

    /**
     * Reads the enrolment answer. A missing "success" counts as not enrolled.
     */
    public static CourseResult parse(JSONObject json) {
        CourseResult result = new CourseResult();
        result.setSuccess(json.optBoolean("success", false));
        return result;
    }
}
