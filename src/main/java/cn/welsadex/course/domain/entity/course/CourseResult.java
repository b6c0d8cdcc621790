package cn.welsadex.course.domain.entity.course;

/**
 * Answer to enrolling in a course: whether the server took the enrolment.
 */
public class CourseResult {
	private boolean success;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
