/*
 * Maps six array resource names to IDs of type byte 0x0f; the values 0x7f0f0000 through 0x7f0f0005
 * each occur once, though not in declaration order.
 */
package cn.welsadex.course.tv;

public final class R$array {
    public static final int array_drawer_navigation=0x7f0f0001;
    public static final int levels=0x7f0f0002;
    public static final int online_video_definition_array=0x7f0f0005;
    public static final int section_title_map_array=0x7f0f0000;
    public static final int showGuidelinesArray=0x7f0f0003;
    public static final int video_definition_array=0x7f0f0004;
}
