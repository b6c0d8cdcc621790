/*
 * Starts and stops course content downloads by pairing DownloadProvider tasks with records in
 * CourseDownloadManager. A lecture is routed by its description to a video or article download.
 * Each of these enqueues a task into a per-user storage path and then records the lecture with its
 * course details. The two bulk methods look up task ids in DownloadIdCache, cancel those tasks
 * through DownloadProvider, and then drop the course records. One drops them asynchronously by
 * course id; the other resolves lecture ids first and deletes the courses directly.
 */
package cn.welsadex.course.control.download.course;

import android.content.Context;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.DownloadIdCache;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.download.course.database.CourseDownloadManager;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.ListUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.StoragePathUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseDownloads {

	private static final String TAG = CourseDownloads.class.getSimpleName();

	public static void downloadLecture(Context context, Course course, Lecture lecture) {

		// The description serves as the content type; only exact "video" and "article" start a
		// download, and anything else is just logged.
		if (lecture.getDescription().equals("video")) {
			// 视频下载
			downloadVideo(context, course, lecture);
		} else if (lecture.getDescription().equals("article")) {
			// 文章下载
			downloadArticle(context, course, lecture);
		} else {
			// 其他
			Logger.d(TAG, " not supported download type");
		}
	}

	public static void removeDownloads(Context context, String... courseIds) {
		if (courseIds == null || courseIds.length <= 0) {
			return;
		}

		// Running tasks are cancelled before the course records are removed, using the course ids
		// themselves as DownloadIdCache keys.
		startDownloadTasks(context, courseIds);
		CourseDownloadManager.getInstance(context).removeCoursesAsync(courseIds);

	}

	private static void startDownloadTasks(Context context, String... courseIds) {
		// 把下载中的任务停掉，并删除下载内容和下载任务，
		long[] ids = lookupTaskIds(courseIds);
		// Cancel is called only when the lookup produced an array.
		if (ids != null) {
			DownloadProvider.getInstance(context).cancel(ids);
		}
	}

	private static long[] lookupTaskIds(String... courseIds) {

		List<Long> taskids = new ArrayList<Long>();
		for (int i = 0; i < courseIds.length; i++) {

			// Ids with no cached DownloadInfo are skipped, so the result can be shorter than the
			// input.
			DownloadInfo info = DownloadIdCache.getInstance().getDownloadInfo(courseIds[i]);

			if (info != null) {
				taskids.add(info.id);
			}
		}
		return ListUtils.toLongArray(taskids);
	}

	public static void downloadVideo(Context context, Course course, Lecture lecture) {

		String path = StoragePathUtil.getVideoPath(context, AccountManager.getInstance().getUser().getId());
		// Unlike articles, video tasks go through enqueueDownloadWithBody and also carry the
		// lecture cover.
		DownloadProvider.getInstance(context).enqueueDownloadWithBody(lecture.getChapterId(), path,
				lecture.getLectureId(), AccountManager.getInstance().getUserId(), lecture.getCover());

		CourseDownloadManager.getInstance(context).addLecture(course.getTitle(), course.getLanguage(),
				course.getSubtitle(), lecture.getLectureId(), lecture.getCommentCount());
	}

	public static void resumeDownloads(Context context, String... courseIds) {
		if (courseIds == null || courseIds.length <= 0) {
			return;
		}
		// 在下载管理中查找lecture的下载状态，
		startDownloadTasks(context,
				ListUtils.toStringArray(CourseDownloadManager.getInstance(context).getLectureIds(courseIds)));

		// Here the cache is keyed by the lecture ids of the given courses, and the course records
		// are deleted synchronously once their tasks are cancelled.
		CourseDownloadManager.getInstance(context).deleteCourses(courseIds);
	}

	public static void downloadArticle(Context context, Course course, Lecture lecture) {

		String path = StoragePathUtil.getArticlePath(context, AccountManager.getInstance().getUser().getId());
		DownloadProvider.getInstance(context).enqueueDownload(lecture.getChapterId(), path, lecture.getLectureId(),
				AccountManager.getInstance().getUserId());

		CourseDownloadManager.getInstance(context).addLecture(course.getTitle(), course.getLanguage(),
				course.getSubtitle(), lecture.getLectureId(), lecture.getCommentCount());
	}

}
