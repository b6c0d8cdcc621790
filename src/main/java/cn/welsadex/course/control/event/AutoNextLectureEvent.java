package cn.welsadex.course.control.event;

/**
 * Asks the lecture screen to go on to the next lecture; no payload.
 */
public class AutoNextLectureEvent {
}
