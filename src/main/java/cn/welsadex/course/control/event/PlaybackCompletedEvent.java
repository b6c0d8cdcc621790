package cn.welsadex.course.control.event;

/**
 * Posted when a lecture video has played to its end; no payload.
 */
public class PlaybackCompletedEvent {
}
