package cn.welsadex.course.control.event.message;

/**
 * No payload; the unread message count changed, so badges read it again.
 */
public class MessageSizeChangeEvent {
}
