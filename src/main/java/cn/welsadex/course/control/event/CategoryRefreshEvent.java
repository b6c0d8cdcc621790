package cn.welsadex.course.control.event;

/**
 * No payload; the discover pages reload their categories and courses when it arrives.
 */
public class CategoryRefreshEvent {
}
