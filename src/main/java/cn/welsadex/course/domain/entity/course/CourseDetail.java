/*
 * Holds a course's detail page. Parsed values go in through setters, and several getters return a
 * field whose name differs from theirs. getFeatures returns goal, getSchedule returns preparation
 * and getNotice returns listener.
 */
package cn.welsadex.course.domain.entity.course;

import android.content.Context;

import cn.welsadex.course.R;

import java.util.List;

/**
 * Course detail page data, filled by CourseDetailParser.
 */
public class CourseDetail {
	private String id;
	private String overview;
	private String goal;
	private int level;
	private String preparation;
	private String listener;
	private ProviderEntity provider;
	private List relativeCourses;

	public void setId(String id) {
		this.id = id;
	}

	public String getOverview() {
		return this.overview;
	}

	public void setOverview(String overview) {
		this.overview = overview;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	/**
	 * Returns the value stored by setGoal.
	 */
	public String getFeatures() {
		return this.goal;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * The course level as text, or null when the server sent none (level -1).
	 */
	public String getPrice(Context context) {
		// Any negative level gives null, not only -1. Since an int field starts at 0, a level that
		// was never set gives the level-0 text. For example, level 3 is passed as the one format
		// argument of R.string.course_level.
		return this.level < 0 ? null : context.getString(R.string.course_level, this.level);
	}

	public void setPreparation(String preparation) {
		this.preparation = preparation;
	}

	public String getSchedule() {
		return this.preparation;
	}

	public void setListener(String listener) {
		this.listener = listener;
	}

	public String getNotice() {
		return this.listener;
	}

	public ProviderEntity getProvider() {
		return this.provider;
	}

	public void setProvider(ProviderEntity provider) {
		this.provider = provider;
	}

	/**
	 * Returns the same list object given to setRelativeCourses, or null if none was set.
	 */
	public List getRelatedCourses() {
		return this.relativeCourses;
	}

	public void setRelativeCourses(List relativeCourses) {
		this.relativeCourses = relativeCourses;
	}
}
