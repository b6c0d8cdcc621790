package cn.welsadex.course.domain.entity.course;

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

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPreparation(String preparation) {
		this.preparation = preparation;
	}

	public void setListener(String listener) {
		this.listener = listener;
	}

	public ProviderEntity getProvider() {
		return this.provider;
	}

	public void setProvider(ProviderEntity provider) {
		this.provider = provider;
	}

	public List getRelatedCourses() {
		return this.relativeCourses;
	}

	public void setRelativeCourses(List relativeCourses) {
		this.relativeCourses = relativeCourses;
	}
}
