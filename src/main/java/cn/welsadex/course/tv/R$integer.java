/*
 * Maps integer resource names to IDs whose type byte is 0x0b. For example, max_password_length =
 * 0x7f0b0002 is entry 2, and code reads the configured number through Resources.getInteger.
 */
package cn.welsadex.course.tv;

public final class R$integer {
    public static final int abc_max_action_buttons = 0x7f0b0000;
    public static final int default_circle_indicator_orientation = 0x7f0b0009;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0b000a;
    public static final int default_title_indicator_line_position = 0x7f0b000b;
    public static final int default_underline_indicator_fade_delay = 0x7f0b000c;
    public static final int default_underline_indicator_fade_length = 0x7f0b000d;
    public static final int expandable_max_line = 0x7f0b0005;
    public static final int max_discuss_length = 0x7f0b0004;
    public static final int max_new_discuss_length = 0x7f0b0008;
    public static final int max_password_length = 0x7f0b0002;
    public static final int preference_fragment_scrollbarStyle = 0x7f0b0001;
    public static final int slide_animation_duration = 0x7f0b0003;
    /**
     * showRelativeCourseSize and max_username_length, entries 6 and 7, come after the name-sorted
     * run, so nothing relies on the listing order.
     */
    public static final int showRelativeCourseSize = 0x7f0b0006;
    public static final int max_username_length = 0x7f0b0007;
}
