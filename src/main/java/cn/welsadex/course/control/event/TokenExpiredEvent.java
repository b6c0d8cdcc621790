package cn.welsadex.course.control.event;

/**
 * Posted by ErrorListener when a request fails with error code 1. No payload; MainActivity answers
 * it with the "login expired" dialog.
 */
public class TokenExpiredEvent {
}
