/*
 * Mutable holder for study figures: lesson count, score, total and elapsed times as longs, and a
 * finished flag. Each value is set on its own, with no validation or link between values, so
 * callers keep them consistent.
 */
package cn.welsadex.course.domain.entity;

public class StudyStats {
	private int lessonCount;
	private int score;
	private long totalTime;
	private long elapsed;
	private boolean finished;

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	public void setLessonCount(int lessonCount) {
		this.lessonCount = lessonCount;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getLessonCount() {
		return lessonCount;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setElapsed(long elapsed) {
		this.elapsed = elapsed;
	}

	public long getTotalTime() {
		return totalTime;
	}

}
