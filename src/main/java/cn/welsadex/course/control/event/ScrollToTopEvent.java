package cn.welsadex.course.control.event;

/**
 * No payload; the course lists scroll back to their first row when it arrives.
 */
public class ScrollToTopEvent {
}
