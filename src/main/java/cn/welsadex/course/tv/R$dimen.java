/*
 * Holds int constants that name the app's dimension resources, one field per entry, so Java code
 * can refer to a size by a constant instead of a string. Each value packs three fields: the top
 * byte 0x7f marks the app's own package, the next byte 0x0a is the resource type shared by every
 * constant in this class, and the low 16 bits are the entry index. The sizes themselves are not
 * stored here. Code passes an ID to Android's Resources, for example getDimensionPixelSize, and
 * the platform looks up the value for the current device configuration. The class has no state and
 * no methods, so its fields can be read in any order.
 */
package cn.welsadex.course.tv;

/**
 * The fields are static final ints set from literals, so they are Java constant expressions. Any
 * class that reads one copies the literal into its own class file. An edited value reaches those
 * readers only after they are rebuilt.
 */
public final class R$dimen {
    /**
     * Worked split of this first value, 0x7f0a0014: package 0x7f, type 0x0a, entry 0x0014 = 20.
     * Neighbouring names need not have neighbouring indices: abc_action_bar_progress_bar_size,
     * three lines down, is entry 5.
     */
    public static final int abc_action_bar_default_height_material = 0x7f0a0014;
    public static final int abc_action_bar_default_padding_material = 0x7f0a0015;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0016;
    /**
     * Entries 3, 4 and 5 appear here in reverse of their index order, which shows that the
     * name-sorted listing says nothing about index order.
     */
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0005;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0004;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0003;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0018;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a0017;
    public static final int abc_action_button_min_height_material = 0x7f0a001b;
    public static final int abc_action_button_min_width_material = 0x7f0a001a;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a0019;
    public static final int abc_config_prefDialogWidth = 0x7f0a0002;
    public static final int abc_control_inset_material = 0x7f0a0010;
    public static final int abc_control_padding_material = 0x7f0a0011;
    public static final int abc_dropdownitem_icon_width = 0x7f0a000b;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a0009;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a000a;
    public static final int abc_panel_menu_list_width = 0x7f0a0006;
    public static final int abc_search_view_preferred_width = 0x7f0a0008;
    public static final int abc_search_view_text_min_width = 0x7f0a0007;
    public static final int abc_text_size_body_1_material = 0x7f0a0025;
    public static final int abc_text_size_body_2_material = 0x7f0a0024;
    public static final int abc_text_size_button_material = 0x7f0a0027;
    public static final int abc_text_size_caption_material = 0x7f0a0026;
    public static final int abc_text_size_display_1_material = 0x7f0a001f;
    public static final int abc_text_size_display_2_material = 0x7f0a001e;
    public static final int abc_text_size_display_3_material = 0x7f0a001d;
    public static final int abc_text_size_display_4_material = 0x7f0a001c;
    public static final int abc_text_size_headline_material = 0x7f0a0020;
    public static final int abc_text_size_large_material = 0x7f0a0028;
    public static final int abc_text_size_medium_material = 0x7f0a0029;
    public static final int abc_text_size_menu_material = 0x7f0a0023;
    public static final int abc_text_size_small_material = 0x7f0a002a;
    public static final int abc_text_size_subhead_material = 0x7f0a0022;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0013;
    public static final int abc_text_size_title_material = 0x7f0a0021;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a0012;
    /**
     * From here the names leave the abc_ prefix. account_bt_radius is entry 0x008f = 143, far from
     * the abc_ block, which ends at 0x002a = 42 with abc_text_size_small_material.
     */
    public static final int account_bt_radius = 0x7f0a008f;
    public static final int actionBarSize = 0x7f0a005f;
    public static final int action_title_textsize = 0x7f0a00a6;
    public static final int actionbar_height = 0x7f0a0063;
    public static final int actionbar_shadow = 0x7f0a00d7;
    public static final int activity_horizontal_margin = 0x7f0a0060;
    public static final int activity_vertical_margin = 0x7f0a0061;
    public static final int ad_cover_height = 0x7f0a00d0;
    public static final int avatar_badgeview_height = 0x7f0a0078;
    public static final int avatar_badgeview_width = 0x7f0a0077;
    public static final int bottom_red_button_height = 0x7f0a0096;
    public static final int button_horizontal_margin = 0x7f0a00a2;
    /**
     * category_item_height and category_item_height_tv are separate entries, 0xd2 = 210 and 0xd3 =
     * 211. Code that wants the tv value must look it up by its own ID; it is not derived from the
     * other one.
     */
    public static final int category_item_height = 0x7f0a00d2;
    public static final int category_item_height_tv = 0x7f0a00d3;
    public static final int category_item_margin_left = 0x7f0a00d4;
    public static final int category_item_size = 0x7f0a00c5;
    public static final int category_listview_width = 0x7f0a0105;
    public static final int center_margin_top = 0x7f0a00a4;
    public static final int change_password_inner_margin = 0x7f0a00a0;
    public static final int change_password_item_height = 0x7f0a00a1;
    public static final int change_password_margin_left = 0x7f0a009f;
    public static final int circle_indicator_padding_bottom = 0x7f0a00d1;
    /**
     * The course_ fields span entries 0x98 = 152, course_detail_line_margin, up to 0x10a = 266,
     * course_grid_item_text_padding. Other prefixes are interleaved in that range, so course_
     * fields do not form one block of indices.
     */
    public static final int course_detail_line_margin = 0x7f0a0098;
    public static final int course_detail_out_padding = 0x7f0a0099;
    public static final int course_detail_title_magin_bottom = 0x7f0a009a;
    public static final int course_divider_ad_margin_bottom = 0x7f0a00b5;
    public static final int course_divider_height = 0x7f0a00b2;
    public static final int course_divider_margin_top = 0x7f0a00b4;
    public static final int course_grid_bottom_cover_height = 0x7f0a0109;
    public static final int course_grid_height = 0x7f0a00ef;
    public static final int course_grid_horizontal_spacing = 0x7f0a0106;
    public static final int course_grid_item_text_padding = 0x7f0a010a;
    public static final int course_grid_padding_left = 0x7f0a0108;
    public static final int course_grid_vertaical_spacing = 0x7f0a0107;
    public static final int course_grid_width = 0x7f0a00ee;
    public static final int course_introduce_title_textsize = 0x7f0a00f8;
    public static final int course_introduce_tv_cover_height = 0x7f0a00f7;
    public static final int course_introduce_tv_cover_wdith = 0x7f0a00f6;
    public static final int course_item_padding = 0x7f0a00b3;
    public static final int course_item_width = 0x7f0a00bf;
    public static final int course_list_item_padding = 0x7f0a00b6;
    public static final int course_list_mark_size = 0x7f0a00b7;
    public static final int course_title_max_width = 0x7f0a00f0;
    public static final int courselist_item_size = 0x7f0a00c6;
    public static final int coverflow_item_height = 0x7f0a00fa;
    public static final int coverflow_item_width = 0x7f0a00f9;
    public static final int coverflow_spacing = 0x7f0a00fb;
    /**
     * The default_*_indicator fields sit at the top of the index range, from 0x118 = 280 to 0x127
     * = 295. The highest value in the class is 0x7f0a0127, held by
     * default_title_indicator_top_padding.
     */
    public static final int default_circle_indicator_radius = 0x7f0a011b;
    public static final int default_circle_indicator_stroke_width = 0x7f0a011c;
    public static final int default_line_indicator_gap_width = 0x7f0a011e;
    public static final int default_line_indicator_line_width = 0x7f0a011d;
    public static final int default_line_indicator_stroke_width = 0x7f0a011f;
    public static final int default_page_number_indicator_bottom_padding = 0x7f0a011a;
    public static final int default_page_number_indicator_text_size = 0x7f0a0118;
    public static final int default_page_number_indicator_top_padding = 0x7f0a0119;
    public static final int default_title_indicator_clip_padding = 0x7f0a0120;
    public static final int default_title_indicator_footer_indicator_height = 0x7f0a0122;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0a0123;
    public static final int default_title_indicator_footer_line_height = 0x7f0a0121;
    public static final int default_title_indicator_footer_padding = 0x7f0a0124;
    public static final int default_title_indicator_text_size = 0x7f0a0125;
    public static final int default_title_indicator_title_padding = 0x7f0a0126;
    public static final int default_title_indicator_top_padding = 0x7f0a0127;
    public static final int delete_item_width = 0x7f0a00bd;
    public static final int delete_parent_width = 0x7f0a00be;
    /**
     * Major and minor pairs take consecutive entries: the widths are 0x0c and 0x0d (12 and 13),
     * and the heights are 0x0e and 0x0f (14 and 15), even though the name sort lists the heights
     * first.
     */
    public static final int dialog_fixed_height_major = 0x7f0a000e;
    public static final int dialog_fixed_height_minor = 0x7f0a000f;
    public static final int dialog_fixed_width_major = 0x7f0a000c;
    public static final int dialog_fixed_width_minor = 0x7f0a000d;
    /**
     * disabled_alpha_material_light holds entry 0, the lowest value here, 0x7f0a0000. An entry
     * index of 0 still gives a usable ID because the package and type bytes keep the whole int
     * non-zero.
     */
    public static final int disabled_alpha_material_dark = 0x7f0a0001;
    public static final int disabled_alpha_material_light = 0x7f0a0000;
    public static final int discover_course_item_width = 0x7f0a00c0;
    /**
     * The discuss_ fields run from 0xa7 = 167 to 0xb1 = 177, except the two lecture button sizes,
     * which are at 0xd5 and 0xd6 (213 and 214).
     */
    public static final int discuss_avatar_size = 0x7f0a00a8;
    public static final int discuss_content_margin_top = 0x7f0a00b0;
    public static final int discuss_delete_text_margin_left = 0x7f0a00ac;
    public static final int discuss_icon_size = 0x7f0a00a9;
    public static final int discuss_icon_text_margin = 0x7f0a00aa;
    public static final int discuss_item_padding = 0x7f0a00ab;
    public static final int discuss_lecture_button_height = 0x7f0a00d6;
    public static final int discuss_lecture_button_width = 0x7f0a00d5;
    public static final int discuss_line_margin = 0x7f0a00a7;
    public static final int discuss_padding = 0x7f0a00ad;
    public static final int discuss_padding_bottom = 0x7f0a00ae;
    public static final int discuss_time_margin_top = 0x7f0a00b1;
    public static final int discuss_title_padding = 0x7f0a00af;
    /**
     * download_ entries cover 0xd8 to 0xdc (216 to 220), plus download_course_item_width at 0xe0 =
     * 224.
     */
    public static final int download_button_radius = 0x7f0a00dc;
    public static final int download_course_icon_width = 0x7f0a00d8;
    public static final int download_course_item_width = 0x7f0a00e0;
    public static final int download_manage_bottom_bar_size = 0x7f0a00db;
    public static final int download_manage_icon_size = 0x7f0a00d9;
    public static final int download_manage_text_margin = 0x7f0a00da;
    /**
     * dp_40 is entry 0x62 = 98. As with every field here, the size it resolves to comes from the
     * resource table at runtime and can differ by device configuration.
     */
    public static final int dp_40 = 0x7f0a0062;
    public static final int drawer_item_size = 0x7f0a00c8;
    public static final int drawer_list_item_text_size = 0x7f0a00c7;
    public static final int edit_max_height = 0x7f0a00a5;
    public static final int edit_text_padding_left = 0x7f0a00e6;
    /**
     * end_z (0xdf = 223) and start_z (0xde = 222) are adjacent entries, although the name sort
     * puts them about a hundred lines apart in this list.
     */
    public static final int end_z = 0x7f0a00df;
    public static final int evaluate_dialog_radius = 0x7f0a0097;
    /**
     * The five fab_ fields take consecutive entries 0xe5 down to 0xe1 (229 down to 225), listed
     * here in reverse index order.
     */
    public static final int fab_elevation_lollipop = 0x7f0a00e5;
    public static final int fab_scroll_threshold = 0x7f0a00e4;
    public static final int fab_shadow_size = 0x7f0a00e3;
    public static final int fab_size_mini = 0x7f0a00e2;
    public static final int fab_size_normal = 0x7f0a00e1;
    public static final int focus_shadow_padding = 0x7f0a00fc;
    /**
     * The guide_ and guide4_ fields together fill the seven entries 0x111 to 0x117 (273 to 279).
     */
    public static final int guide4_button_margin_top = 0x7f0a0117;
    public static final int guide4_layout_margin_top = 0x7f0a0116;
    public static final int guide_layout_margin_left = 0x7f0a0114;
    public static final int guide_layout_margin_top = 0x7f0a0113;
    public static final int guide_phone_margin_top = 0x7f0a0115;
    public static final int guide_text_margin = 0x7f0a0112;
    public static final int guide_text_margin_top = 0x7f0a0111;
    public static final int home_banner_bottom_cover_height = 0x7f0a010b;
    public static final int home_banner_cover_textsize = 0x7f0a00ff;
    public static final int home_logo_width = 0x7f0a00f4;
    public static final int home_tab_height = 0x7f0a00f1;
    public static final int home_tab_textsize = 0x7f0a00f3;
    public static final int home_tab_width = 0x7f0a00f2;
    public static final int keyshare_download_checkmark_area = 0x7f0a0110;
    public static final int learnlist_margin_left_right = 0x7f0a00ed;
    public static final int lecture_list_item_height = 0x7f0a008e;
    public static final int lecture_progress_height = 0x7f0a00e8;
    public static final int lecture_progress_width = 0x7f0a00e7;
    public static final int lecture_study_title_height = 0x7f0a0064;
    public static final int loading_view_progressbar_size = 0x7f0a00b8;
    /**
     * login_margin is 0xdd = 221, apart from the other login_ fields, which run from 0xe9 to 0xec
     * (233 to 236).
     */
    public static final int login_button_size = 0x7f0a00e9;
    public static final int login_margin = 0x7f0a00dd;
    public static final int login_register_button_margin_top = 0x7f0a00ec;
    public static final int login_register_edittext_inner_margin = 0x7f0a00eb;
    public static final int login_register_margin_top = 0x7f0a00ea;
    /**
     * These names keep the mixed case of their resources. A lookup by name through
     * Resources.getIdentifier must use the same exact string, case included.
     */
    public static final int massageCenterBadgeHeight = 0x7f0a007a;
    public static final int massageCenterBadgeMarginRight = 0x7f0a007b;
    public static final int massageCenterBadgeWidth = 0x7f0a0079;
    public static final int max_ad_title_length = 0x7f0a00cf;
    /**
     * The md_ fields fill entries 0x2b = 43 through 0x42 = 66. md_dialog_frame_margin is the
     * lowest of them and md_action_corner_radius the highest.
     */
    public static final int md_action_corner_radius = 0x7f0a0042;
    public static final int md_button_frame_vertical_padding = 0x7f0a0038;
    public static final int md_button_height = 0x7f0a0039;
    public static final int md_button_inset_horizontal = 0x7f0a0030;
    public static final int md_button_inset_vertical = 0x7f0a002f;
    public static final int md_button_min_width = 0x7f0a002e;
    public static final int md_button_padding_frame_side = 0x7f0a0035;
    public static final int md_button_padding_horizontal = 0x7f0a0032;
    public static final int md_button_padding_horizontal_internalexternal = 0x7f0a0034;
    public static final int md_button_padding_vertical = 0x7f0a0033;
    public static final int md_button_textpadding_horizontal = 0x7f0a0031;
    public static final int md_button_textsize = 0x7f0a003c;
    public static final int md_content_textsize = 0x7f0a003b;
    public static final int md_content_vertical_padding = 0x7f0a0037;
    public static final int md_dialog_frame_margin = 0x7f0a002b;
    public static final int md_icon_margin = 0x7f0a0040;
    public static final int md_listitem_control_margin = 0x7f0a003f;
    public static final int md_listitem_height = 0x7f0a003e;
    public static final int md_listitem_margin_left = 0x7f0a0041;
    public static final int md_listitem_textsize = 0x7f0a003d;
    public static final int md_neutral_button_margin = 0x7f0a0036;
    public static final int md_title_frame_margin_bottom = 0x7f0a002c;
    public static final int md_title_frame_margin_bottom_list = 0x7f0a002d;
    public static final int md_title_textsize = 0x7f0a003a;
    public static final int min_header_height = 0x7f0a00c2;
    public static final int my_course_divider_top = 0x7f0a00b9;
    public static final int my_course_top = 0x7f0a00ce;
    public static final int normal_button_height = 0x7f0a00a3;
    public static final int personalCenter_item_height = 0x7f0a007d;
    public static final int personalCenter_margin = 0x7f0a007c;
    public static final int personal_center_userName_max_width = 0x7f0a00bb;
    public static final int personal_center_userName_max_width_verifyed = 0x7f0a00bc;
    /**
     * The player_ sizes run from entry 0x6a = 106, player_icon_width_min, to 0x76 = 118,
     * player_play_pause_height, with the min icon sizes placed just before the normal ones.
     */
    public static final int player_gesture_image_height = 0x7f0a0071;
    public static final int player_gesture_image_width = 0x7f0a0070;
    public static final int player_icon_height = 0x7f0a006d;
    public static final int player_icon_height_min = 0x7f0a006b;
    public static final int player_icon_width = 0x7f0a006c;
    public static final int player_icon_width_min = 0x7f0a006a;
    public static final int player_loading_progressbar_height = 0x7f0a0073;
    public static final int player_loading_progressbar_width = 0x7f0a0072;
    public static final int player_overlay_height = 0x7f0a0074;
    public static final int player_play_pause_height = 0x7f0a0076;
    public static final int player_play_pause_width = 0x7f0a0075;
    public static final int player_timer_text_size = 0x7f0a006e;
    public static final int player_title_text_size = 0x7f0a006f;
    public static final int preference_fragment_padding_bottom = 0x7f0a010e;
    public static final int preference_fragment_padding_side = 0x7f0a010f;
    public static final int provide_course_margin = 0x7f0a00c1;
    public static final int provider_icon_size = 0x7f0a009d;
    public static final int provider_viewgroup_size = 0x7f0a009e;
    public static final int relative_course_item_height = 0x7f0a009b;
    public static final int relative_course_viewPager_height = 0x7f0a00ba;
    public static final int relative_course_viewPager_inner_margin = 0x7f0a009c;
    public static final int scroll_header_margin_top = 0x7f0a00c3;
    public static final int search_go_btn_padding = 0x7f0a00c4;
    /**
     * The settings_ fields hold entries 0x90 to 0x95 (144 to 149). settings_pading_top, at 0x95,
     * is the last of them.
     */
    public static final int settings_height = 0x7f0a0090;
    public static final int settings_margin_left = 0x7f0a0093;
    public static final int settings_margin_left_small = 0x7f0a0092;
    public static final int settings_margin_right = 0x7f0a0094;
    public static final int settings_margin_top = 0x7f0a0091;
    public static final int settings_pading_top = 0x7f0a0095;
    public static final int start_z = 0x7f0a00de;
    /**
     * The textSize_ fields use entries 0xc9 to 0xcd (201 to 205) in the order xs, s, sm, m, l. The
     * name sort here lists them as l, m, s, sm, xs.
     */
    public static final int textSize_l = 0x7f0a00cd;
    public static final int textSize_m = 0x7f0a00cc;
    public static final int textSize_s = 0x7f0a00ca;
    public static final int textSize_sm = 0x7f0a00cb;
    public static final int textSize_xs = 0x7f0a00c9;
    /**
     * The tv_ fields are spread from 0x7e = 126, tv_introuce_listview_width, to 0x10d = 269,
     * tv_splash_logo_height. Only part of that range belongs to them.
     */
    public static final int tv_category_discover_textsize = 0x7f0a00fd;
    public static final int tv_category_item_textsize = 0x7f0a00fe;
    public static final int tv_course_item_textsize = 0x7f0a0102;
    public static final int tv_home_tab_textsize_normal = 0x7f0a0100;
    public static final int tv_home_tab_textsize_selected = 0x7f0a0101;
    public static final int tv_introduce_normal_textsize = 0x7f0a00f5;
    public static final int tv_introuce_desc_line_spacing = 0x7f0a0080;
    public static final int tv_introuce_listview_width = 0x7f0a007e;
    public static final int tv_loading_fail_text_size = 0x7f0a007f;
    public static final int tv_more_fragment_logo_height = 0x7f0a0082;
    public static final int tv_more_fragment_logo_width = 0x7f0a0081;
    public static final int tv_more_fragment_main_slogan_margin_top = 0x7f0a0083;
    public static final int tv_more_fragment_main_slogan_testsize = 0x7f0a0087;
    public static final int tv_more_fragment_slogan_icon_height = 0x7f0a0086;
    public static final int tv_more_fragment_slogan_icon_width = 0x7f0a0085;
    public static final int tv_more_fragment_slogan_margin_top = 0x7f0a0084;
    public static final int tv_more_fragment_slogan_testsize = 0x7f0a0088;
    public static final int tv_more_qrcode_height = 0x7f0a008d;
    public static final int tv_more_qrcode_margin_top = 0x7f0a008b;
    public static final int tv_more_qrcode_width = 0x7f0a008c;
    public static final int tv_more_use_welsadex_everywhere_height = 0x7f0a008a;
    public static final int tv_more_use_welsadex_everywhere_width = 0x7f0a0089;
    public static final int tv_splash_logo_height = 0x7f0a010d;
    public static final int tv_splash_logo_width = 0x7f0a010c;
    public static final int tv_text_size_large = 0x7f0a0104;
    public static final int tv_text_size_normal = 0x7f0a0103;
    /**
     * The upomp_lthj_ fields span entries 0x43 = 67, upomp_lthj_lineframe_h, to 0x5e = 94,
     * upomp_lthj_supportcard_padding.
     */
    public static final int upomp_lthj_big_button_textsize = 0x7f0a0049;
    public static final int upomp_lthj_imgViewCheck_height = 0x7f0a005c;
    public static final int upomp_lthj_imgViewCheck_width = 0x7f0a005b;
    public static final int upomp_lthj_infobutton_h = 0x7f0a0054;
    public static final int upomp_lthj_infobutton_margin = 0x7f0a0055;
    public static final int upomp_lthj_infobutton_w = 0x7f0a0053;
    public static final int upomp_lthj_input_h = 0x7f0a0047;
    public static final int upomp_lthj_key_letter_btn_width = 0x7f0a0059;
    public static final int upomp_lthj_keyboard_fontsize = 0x7f0a0057;
    public static final int upomp_lthj_keyboard_padding = 0x7f0a005a;
    public static final int upomp_lthj_lineframe_h = 0x7f0a0043;
    public static final int upomp_lthj_lineframe_image_pad = 0x7f0a0045;
    public static final int upomp_lthj_lineframe_image_w = 0x7f0a0044;
    public static final int upomp_lthj_lineframe_text_pad = 0x7f0a0046;
    public static final int upomp_lthj_lineframe_textsize = 0x7f0a004b;
    public static final int upomp_lthj_listview_item_h = 0x7f0a0056;
    public static final int upomp_lthj_logo_w = 0x7f0a0048;
    public static final int upomp_lthj_margin_bottom = 0x7f0a0052;
    public static final int upomp_lthj_margin_left = 0x7f0a0050;
    public static final int upomp_lthj_margin_right = 0x7f0a0051;
    public static final int upomp_lthj_margin_top = 0x7f0a004f;
    public static final int upomp_lthj_num_sign_keyboard_padding = 0x7f0a0058;
    public static final int upomp_lthj_pad_left = 0x7f0a004c;
    public static final int upomp_lthj_pad_right = 0x7f0a004d;
    public static final int upomp_lthj_pad_top = 0x7f0a004e;
    public static final int upomp_lthj_progressBar_size = 0x7f0a005d;
    public static final int upomp_lthj_small_button_textsize = 0x7f0a004a;
    public static final int upomp_lthj_supportcard_padding = 0x7f0a005e;
    /**
     * The last five fields take entries 0x69 down to 0x65 (105 down to 101), again in reverse
     * index order. The final field, xlistview_progressbar_width, is entry 101, so the last line is
     * not the highest ID.
     */
    public static final int xlistview_footer_height = 0x7f0a0069;
    public static final int xlistview_header_height = 0x7f0a0068;
    public static final int xlistview_imageview_height = 0x7f0a0067;
    public static final int xlistview_imageview_width = 0x7f0a0066;
    public static final int xlistview_progressbar_width = 0x7f0a0065;
}
