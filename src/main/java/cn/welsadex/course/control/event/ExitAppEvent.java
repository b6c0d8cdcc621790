package cn.welsadex.course.control.event;

/**
 * No payload; the phone home screen and the settings screen close when it arrives.
 */
public class ExitAppEvent {
}
