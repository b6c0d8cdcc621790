/*
 * Returns current divided by total as a float, or zero when total is nonpositive or current is
 * negative.
 */
package cn.welsadex.course.control.download.progress;

public class DownloadProgress {

	public static float ratio(long current, long total) {
		if (total <= 0 || current < 0) {
			return 0.0f;
		}

		return ((float) current) / total;
	}
}
