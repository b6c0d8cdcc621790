package cn.welsadex.course.control.event;

/**
 * No payload; a message was deleted from the message list.
 */
public class MessageDeletedEvent {
}
