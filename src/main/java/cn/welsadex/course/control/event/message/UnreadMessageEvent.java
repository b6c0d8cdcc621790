package cn.welsadex.course.control.event.message;

/**
 * No payload; subscribers react to the type alone.
 */
public class UnreadMessageEvent {
}
