/*
 * Inspects and drives the download state of the lectures in a course's lecture groups, looking
 * each lecture up by id in the DownloadIdCache singleton. A lecture with no cached DownloadInfo
 * has no download record. A lecture with a record is sorted by the DownloadContract status checks.
 * getDownloadStatus sums a list up into four flags and getLecturePath resolves a finished file.
 * The sync, refresh, delete and pause methods each collect the matching ids during the walk and
 * make their batch DownloadProvider or CourseDownloads calls only after it. All methods are static
 * and the class holds no state of its own.
 */
package cn.welsadex.course.control.my.download;

import android.content.Context;

import cn.welsadex.course.control.download.DownloadIdCache;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureGroup;
import cn.welsadex.course.utils.ListUtils;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LectureDownloadHelper {

    private static final String TAG = LectureDownloadHelper.class.getSimpleName();

    /**
     * Walks every lecture and raises flags. hasDownloadable is set for a lecture with no record
     * whose description passes Lecture.isSupportedType. hasDownloaded is set for any lecture with
     * a record, hasActive for a paused or failed record, and hasInProgress for a running one. A
     * null groups list returns the task built from four false arguments. For example, one running
     * lecture plus one unqueued supported lecture sets hasDownloaded, hasInProgress and
     * hasDownloadable, but not hasActive.
     */
    public static DownloadTask getDownloadStatus(Context context, List<LectureGroup> groups, String courseId) {
        DownloadTask task = new DownloadTask(false, false, false, false);
        if (groups == null) {
            Logger.debug(TAG, " sectionEntites is null  return all false");
            return task;
        }
        Iterator<LectureGroup> iterator = null;
        Iterator<Lecture> iterator2 = null;
        for (iterator = groups.iterator(); iterator.hasNext();) {
            LectureGroup section = iterator.next();
            for (iterator2 = section.getLectures().iterator(); iterator2.hasNext();) {
                Lecture lecture = iterator2.next();
                DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lecture.getLectureId());
                if (downloadInfo == null) {
                    if (Lecture.isSupportedType(lecture.getDescription())) {
                        task.hasDownloadable = true;
                    }
                }else{
                    task.hasDownloaded = true;
                    // This is tested before isStatusRunning, so a paused or failed record counts
                    // as active and that same record never also counts as in progress.
                    if (isActiveState(downloadInfo.status)) {
                        task.hasActive = true;
                    } else if (DownloadContract.isStatusRunning(downloadInfo.status)) {
                        task.hasInProgress = true;
                    }
                }
                // nothing more to learn once every flag is set
                if (task.hasDownloaded && task.hasDownloadable && task.hasActive && task.hasInProgress) {
                    return task;
                }
            }
        }
        return task;
    }
    
    /**
     * Returns a path only when the lecture's cached record reports success, asking
     * DownloadProvider for the file by download id. A lecture with no record, or with an
     * unfinished one, gives null.
     */
    public static String getLecturePath(Context context, String lectureId){
        DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lectureId);
        if(downloadInfo == null){
            return null;
        }
        if(DownloadContract.isStatusSuccess(downloadInfo.status)){
            //下载完成了
            String lecturePath = DownloadProvider.getInstance(context).getFilePath(context, downloadInfo.id);
            return lecturePath;
        }
        return null;
    }

    /**
     * Queues a download through CourseDownloads for each supported lecture that has no record yet.
     * It gathers paused ids for resuming and failed ids for restarting. Both batches go to
     * DownloadProvider after the whole walk, restart first and then resume, so each batch is one
     * call however many lectures match. Lectures in any other state are left alone.
     */
    public static void syncDownloads(Context context, Course course, List<LectureGroup> sectionList, String userId) {
        List<Long> donwloadIds = new ArrayList<Long>();
        List<Long> restartIds = new ArrayList<Long>();
        for (Iterator<LectureGroup> iterator = sectionList.iterator(); iterator.hasNext();) {
            LectureGroup section = iterator.next();
            List<Lecture> lectures = section.getLectures();
            for(int i=0;i<lectures.size();i++){
                    
                Lecture lecture = lectures.get(i);
                    
                DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lecture.getLectureId());
                if (downloadInfo == null) {
                    if (Lecture.isSupportedType(lecture.getDescription())) {
                        CourseDownloads.downloadLecture(context, course, lecture);
                    }
                } else {
                    if (DownloadContract.isStatusPaused(downloadInfo.status)) {
                        donwloadIds.add(downloadInfo.id);
                    } else if (DownloadContract.isStatusError(downloadInfo.status)) {
                        restartIds.add(downloadInfo.id);
                    }
                }
            }
        }
        DownloadProvider.getInstance(context).restart(toLongArray(restartIds));
        DownloadProvider.getInstance(context).resume(toLongArray(donwloadIds));
    }

    /**
     * Collects lecture ids, not download ids, for every lecture that has a cached record of any
     * status, and passes them to CourseDownloads.removeDownloads in one call. Lectures with no
     * record are skipped.
     */
    public static void deleteDownloads(Context context, List<LectureGroup> sectionList) {
        List<String> lectureIds = new ArrayList<String>();
        for (Iterator<LectureGroup> iterator = sectionList.iterator(); iterator.hasNext();) {
            LectureGroup section = iterator.next();
            for (Iterator<Lecture> iterator2 = section.getLectures().iterator(); iterator2.hasNext();) {
                Lecture lecture = iterator2.next();
                DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lecture.getLectureId());
                if (downloadInfo == null) {
                    continue;
                } else {
                    lectureIds.add(lecture.getLectureId());
                }
            }
        }
        CourseDownloads.removeDownloads(context, ListUtils.toStringArray(lectureIds));
    }

    /**
     * Both error and paused count as active; getDownloadStatus applies this before its running
     * check.
     */
    public static boolean isActiveState(int status) {
        return DownloadContract.isStatusError(status) || DownloadContract.isStatusPaused(status);
    }

    /**
     * Unboxes the collected ids into the primitive array that the DownloadProvider batch calls
     * take. An empty list gives an empty array.
     */
    private static long[] toLongArray(List<Long> list) {
        long[] dest = new long[list.size()];
        for (int i = 0; i < dest.length; i++) {
            dest[i] = list.get(i).longValue();
        }
        return dest;
    }

    /**
     * Uses the same resume and restart batching as syncDownloads, but lectures without a record
     * are skipped instead of queued, so only existing downloads are touched.
     */
    public static void refreshDownloads(Context context, List<LectureGroup> sectionList, String userId) {
        List<Long> donwloadIds = new ArrayList<Long>();
        List<Long> restartIds = new ArrayList<Long>();
        for (Iterator<LectureGroup> iterator = sectionList.iterator(); iterator.hasNext();) {
            LectureGroup section = iterator.next();
            for (Iterator<Lecture> iterator2 = section.getLectures().iterator(); iterator2.hasNext();) {
                Lecture lecture = iterator2.next();
                DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lecture.getLectureId());
                if (downloadInfo == null) {
                    continue;
                } else {
                    if (DownloadContract.isStatusPaused(downloadInfo.status)) {
                        donwloadIds.add(downloadInfo.id);
                    } else if (DownloadContract.isStatusError(downloadInfo.status)) {
                        restartIds.add(downloadInfo.id);
                    }
                }
            }
        }
        DownloadProvider.getInstance(context).restart(toLongArray(restartIds));
        DownloadProvider.getInstance(context).resume(toLongArray(donwloadIds));
    }

    /**
     * Gathers the id of each download whose status is running and passes them to
     * DownloadProvider.pause in one call. Finished, paused, failed and unqueued lectures are not
     * included.
     */
    public static void removeCompletedDownloads(Context context, List<LectureGroup> sectionList, String userId) {
        List<Long> completedIds = new ArrayList<Long>();
        for (Iterator<LectureGroup> iterator = sectionList.iterator(); iterator.hasNext();) {
            LectureGroup section = iterator.next();
            for (Iterator<Lecture> iterator2 = section.getLectures().iterator(); iterator2.hasNext();) {
                Lecture lecture = iterator2.next();
                DownloadInfo downloadInfo = DownloadIdCache.getInstance().getDownloadInfo(lecture.getLectureId());
                if(downloadInfo == null){
                    continue;
                }
                if(DownloadContract.isStatusRunning(downloadInfo.status)){
                    completedIds.add(downloadInfo.id);
                }
            }
        }
        DownloadProvider.getInstance(context).pause(toLongArray(completedIds));
    }
}
