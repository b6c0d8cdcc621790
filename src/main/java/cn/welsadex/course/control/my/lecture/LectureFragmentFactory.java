/*
 * Chooses the fragment that displays a lecture from its description string.
 */
package cn.welsadex.course.control.my.lecture;

import cn.welsadex.course.control.my.lecture.video.VideoLectureFragment;
import cn.welsadex.course.domain.entity.lecture.Lecture;

public class LectureFragmentFactory {

    /**
     * Only the "video" description produces a fragment. Any other value returns null, and in that
     * case LectureStudyActivity.showLecture shows nothing.
     */
    public static BaseLectureFragment create(Lecture lecture, boolean isPreview) {
        if (lecture.getDescription().equals("video")) {
            return VideoLectureFragment.newInstance(lecture, isPreview);
        } else {
            return null;
        }
    }
}
