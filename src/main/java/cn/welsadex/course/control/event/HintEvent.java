/*
 * A marker type with no fields, so the class alone is the whole message.
 */
package cn.welsadex.course.control.event;

public class HintEvent {
}
