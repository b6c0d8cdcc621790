package cn.welsadex.course.control.push;

/**
 * Message types ("mType") the app can open: a course message opens the course page, a red
 * envelope message the red envelope list, an activity message its campaign page.
 */
public class PushMessageTypes {

    public static final int TYPE_COURSE = 1;
    public static final int TYPE_RED_ENVELOPE = 2;
    public static final int TYPE_ACTIVITY = 13;

    public static boolean isValidType(Integer type) {
        return type != null
                && (type == TYPE_COURSE || type == TYPE_RED_ENVELOPE || type == TYPE_ACTIVITY);
    }
}
