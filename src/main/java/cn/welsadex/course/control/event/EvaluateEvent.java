package cn.welsadex.course.control.event;

/**
 * A review was posted from a review list; carries no data.
 */
public class EvaluateEvent {
}
