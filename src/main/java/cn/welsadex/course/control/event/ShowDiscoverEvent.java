package cn.welsadex.course.control.event;

/**
 * No payload; the phone home screen turns to the discover page when it arrives.
 */
public class ShowDiscoverEvent {
}
