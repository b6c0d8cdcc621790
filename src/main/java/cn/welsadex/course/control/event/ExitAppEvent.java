package cn.welsadex.course.control.event;

/**
 * No payload; the phone home screen closes when it arrives.
 */
public class ExitAppEvent {
}
