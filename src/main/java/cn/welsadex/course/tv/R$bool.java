/*
 * Maps boolean resource names to resource IDs whose type byte is 0x08; the fourteen values cover
 * 0x7f080000 through 0x7f08000d once each, though not in declaration order.
 */
package cn.welsadex.course.tv;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs=0x7f080000;
    public static final int abc_action_bar_embed_tabs_pre_jb=0x7f080001;
    public static final int abc_action_bar_expanded_action_views_exclusive=0x7f080002;
    public static final int abc_config_actionMenuItemAllCaps=0x7f080005;
    public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f080004;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f080003;
    /**
     * The default_ entries take indices 0x6 through 0xd, with the three page_number_indicator ones
     * (0x6–0x8) below the circle, line, title and underline ones.
     */
    public static final int default_circle_indicator_centered=0x7f080009;
    public static final int default_circle_indicator_snap=0x7f08000a;
    public static final int default_line_indicator_centered=0x7f08000b;
    public static final int default_page_number_indicator_page_number_text_bold=0x7f080006;
    public static final int default_page_number_indicator_show_change_page_buttons=0x7f080007;
    public static final int default_page_number_indicator_show_start_end_buttons=0x7f080008;
    public static final int default_title_indicator_selected_bold=0x7f08000c;
    public static final int default_underline_indicator_fades=0x7f08000d;
}
