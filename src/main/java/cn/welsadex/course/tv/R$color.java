/*
 * Declares named int constants, one per color-style name, for other code to read statically
 * instead of writing literal numbers. Every member is a public static final int with a constant
 * initializer, so the class holds no mutable state and needs no call order. Java inlines such
 * constants into the code that reads them, so a changed value reaches a caller only once that
 * caller is recompiled. Every value here begins with 0x7f09. Many names come in _dark and _light
 * pairs.
 */
package cn.welsadex.course.tv;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but an instance would carry nothing, because every member is static and is read as
 * R$color.name.
 */
public final class R$color {
    /**
     * The abc_ names do not form one numeric run. Most of them sit between 0x7f090081 and
     * 0x7f090089, but abc_input_method_navigation_guard is 0x7f090003 and the three
     * abc_search_url_text_ states are 0x7f090000 to 0x7f090002. Code must not derive one of these
     * IDs from another by arithmetic.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f090081;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f090082;
    public static final int abc_input_method_navigation_guard = 0x7f090003;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f090083;
    public static final int abc_primary_text_disable_only_material_light = 0x7f090084;
    public static final int abc_primary_text_material_dark = 0x7f090085;
    public static final int abc_primary_text_material_light = 0x7f090086;
    public static final int abc_search_url_text = 0x7f090087;
    /**
     * These three are declared normal, pressed, selected but numbered normal 0x...00, selected
     * 0x...01, pressed 0x...02. Declaration order does not follow numeric order, so refer to each
     * state by its name.
     */
    public static final int abc_search_url_text_normal = 0x7f090000;
    public static final int abc_search_url_text_pressed = 0x7f090002;
    public static final int abc_search_url_text_selected = 0x7f090001;
    public static final int abc_secondary_text_material_dark = 0x7f090088;
    public static final int abc_secondary_text_material_light = 0x7f090089;
    /**
     * In this pair the dark value, 0x7f09000f, is one above the light value, 0x7f09000e. The
     * background pair below runs the other way, with dark 0x7f090004 and light 0x7f090005. No rule
     * ties dark or light to an odd or even ID.
     */
    public static final int accent_material_dark = 0x7f09000f;
    public static final int accent_material_light = 0x7f09000e;
    /**
     * Names in this file mix camelCase, snake_case and capitalised forms. The style carries no
     * meaning, and each constant must be referenced exactly as spelled.
     */
    public static final int actionBar_icon_color = 0x7f090063;
    public static final int actionbar_background = 0x7f090054;
    public static final int actionbar_gray_transparent = 0x7f09005f;
    public static final int actionbar_text = 0x7f090055;
    public static final int background_floating_material_dark = 0x7f090006;
    public static final int background_floating_material_light = 0x7f090007;
    public static final int background_material_dark = 0x7f090004;
    public static final int background_material_light = 0x7f090005;
    public static final int bgColor = 0x7f09003d;
    public static final int black = 0x7f090045;
    public static final int black_translucent = 0x7f090034;
    public static final int bright_foreground_disabled_material_dark = 0x7f090016;
    public static final int bright_foreground_disabled_material_light = 0x7f090017;
    public static final int bright_foreground_inverse_material_dark = 0x7f090018;
    public static final int bright_foreground_inverse_material_light = 0x7f090019;
    public static final int bright_foreground_material_dark = 0x7f090014;
    public static final int bright_foreground_material_light = 0x7f090015;
    public static final int btnColor = 0x7f090039;
    public static final int button_material_dark = 0x7f090010;
    public static final int button_material_light = 0x7f090011;
    public static final int category_divider_bg_color = 0x7f090060;
    public static final int category_item_selected_color = 0x7f09006b;
    public static final int color_seleted_white = 0x7f09005e;
    public static final int common_text_deep_gray = 0x7f09005c;
    public static final int common_text_light_gray = 0x7f09005d;
    public static final int course_grid_item_text_color = 0x7f09006a;
    public static final int dark_gray = 0x7f090058;
    public static final int dark_text_color = 0x7f090061;
    public static final int darkerorange = 0x7f090049;
    public static final int darkorange = 0x7f090048;
    public static final int deep_gray = 0x7f09005b;
    public static final int default_background = 0x7f090051;
    public static final int default_background_dark = 0x7f090053;
    /**
     * The default_ indicator names span 0x7f09006d to 0x7f090080. They are interleaved with other
     * names, such as default_text_color at 0x7f09004a and default_tv_text_color at 0x7f090069, so
     * a shared prefix does not mean shared numbering.
     */
    public static final int default_circle_indicator_fill_color = 0x7f090078;
    public static final int default_circle_indicator_page_color = 0x7f090079;
    public static final int default_circle_indicator_stroke_color = 0x7f09007a;
    public static final int default_line_indicator_selected_color = 0x7f09007b;
    public static final int default_line_indicator_unselected_color = 0x7f09007c;
    public static final int default_page_number_indicator_page_number_text_color = 0x7f09006e;
    public static final int default_page_number_indicator_pressed_button_color = 0x7f09006f;
    public static final int default_page_number_indicator_text_color = 0x7f09006d;
    public static final int default_text_color = 0x7f09004a;
    public static final int default_theme_color = 0x7f09004e;
    public static final int default_title_indicator_footer_color = 0x7f09007d;
    public static final int default_title_indicator_selected_color = 0x7f09007e;
    public static final int default_title_indicator_text_color = 0x7f09007f;
    public static final int default_tv_text_color = 0x7f090069;
    public static final int default_underline_indicator_selected_color = 0x7f090080;
    public static final int dialog_tiltle_blue = 0x7f090043;
    public static final int dim_foreground_disabled_material_dark = 0x7f09001c;
    public static final int dim_foreground_disabled_material_light = 0x7f09001d;
    public static final int dim_foreground_material_dark = 0x7f09001a;
    public static final int dim_foreground_material_light = 0x7f09001b;
    /**
     * The downLoadBack trio runs Nomal 0x7f090040, Focus 0x7f090041, Pressed 0x7f090042. The two
     * downLoadText constants sit just before it at 0x7f09003e and 0x7f09003f. Nomal is the
     * spelling callers must use.
     */
    public static final int downLoadBackFocus = 0x7f090041;
    public static final int downLoadBackNomal = 0x7f090040;
    public static final int downLoadBackPressed = 0x7f090042;
    public static final int downLoadTextNomal = 0x7f09003e;
    public static final int downLoadTextPressed = 0x7f09003f;
    public static final int drawer_item_background_press_color = 0x7f090068;
    public static final int edit_text_view = 0x7f09004d;
    public static final int expired_text_color = 0x7f090062;
    public static final int highlighted_text_material_dark = 0x7f090020;
    public static final int highlighted_text_material_light = 0x7f090021;
    public static final int hint_foreground_material_dark = 0x7f09001e;
    public static final int hint_foreground_material_light = 0x7f09001f;
    public static final int light_gray = 0x7f09005a;
    public static final int line_color = 0x7f090052;
    public static final int link_text_material_dark = 0x7f090022;
    public static final int link_text_material_light = 0x7f090023;
    public static final int material_blue_500 = 0x7f090066;
    public static final int material_blue_600 = 0x7f090067;
    public static final int material_blue_grey_800 = 0x7f09002e;
    public static final int material_blue_grey_900 = 0x7f09002f;
    public static final int material_blue_grey_950 = 0x7f090030;
    public static final int material_deep_teal_200 = 0x7f09002c;
    public static final int material_deep_teal_500 = 0x7f09002d;
    /**
     * The md_ names at 0x7f090031 to 0x7f090033 sit right after the material_ block, which ends at
     * 0x7f090030. The exception is material_blue_500 and material_blue_600, which sit apart at
     * 0x7f090066 and 0x7f090067.
     */
    public static final int md_divider_black = 0x7f090031;
    public static final int md_divider_white = 0x7f090032;
    public static final int md_material_blue_500 = 0x7f090033;
    public static final int phone_public_highlight_text_color = 0x7f09004b;
    public static final int phone_public_vertical_divide_line_tab_color = 0x7f09004c;
    public static final int player_btn_background = 0x7f090056;
    public static final int popup_menu_text = 0x7f09008a;
    public static final int primary_dark_material_dark = 0x7f09000a;
    public static final int primary_dark_material_light = 0x7f09000b;
    public static final int primary_material_dark = 0x7f090008;
    public static final int primary_material_light = 0x7f090009;
    /**
     * In each default or disabled text group, the light ID comes first numerically. Primary
     * default light is 0x7f090024 and dark is 0x7f090026, with the secondary variants filling the
     * odd slots between them.
     */
    public static final int primary_text_default_material_dark = 0x7f090026;
    public static final int primary_text_default_material_light = 0x7f090024;
    public static final int primary_text_disabled_material_dark = 0x7f09002a;
    public static final int primary_text_disabled_material_light = 0x7f090028;
    public static final int ripple_material_dark = 0x7f09000c;
    public static final int ripple_material_light = 0x7f09000d;
    public static final int secondary_text_default_material_dark = 0x7f090027;
    public static final int secondary_text_default_material_light = 0x7f090025;
    public static final int secondary_text_disabled_material_dark = 0x7f09002b;
    public static final int secondary_text_disabled_material_light = 0x7f090029;
    public static final int secondbtntextColor = 0x7f09003b;
    public static final int switch_thumb_normal_material_dark = 0x7f090012;
    public static final int switch_thumb_normal_material_light = 0x7f090013;
    public static final int textColorforCheckBox = 0x7f09003c;
    public static final int textColorforItemTitle = 0x7f09003a;
    public static final int text_cover_color = 0x7f09006c;
    public static final int text_shadow = 0x7f090057;
    public static final int textview_link_color = 0x7f090065;
    public static final int theme_color_pressed = 0x7f09004f;
    public static final int theme_color_pressed_ripple = 0x7f090050;
    public static final int transparent = 0x7f090046;
    public static final int transparent_black = 0x7f090064;
    public static final int transparent_gray = 0x7f090047;
    public static final int transparent_light_gray = 0x7f090059;
    /**
     * The vpi__ names use a double underscore. Their holo variants occupy 0x7f090070 to
     * 0x7f090077, while vpi__dark_theme and vpi__light_theme sit much later at 0x7f09008b and
     * 0x7f09008c.
     */
    public static final int vpi__background_holo_dark = 0x7f090070;
    public static final int vpi__background_holo_light = 0x7f090071;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f090074;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f090075;
    public static final int vpi__bright_foreground_holo_dark = 0x7f090072;
    public static final int vpi__bright_foreground_holo_light = 0x7f090073;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f090076;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f090077;
    public static final int vpi__dark_theme = 0x7f09008b;
    public static final int vpi__light_theme = 0x7f09008c;
    public static final int white = 0x7f090044;
    /**
     * These four capitalised names come after white, outside the alphabetical order of the rest.
     * Their values still run from TextColorBlack at 0x7f090035 through TextColorWhite at
     * 0x7f090036 and TextColorGray at 0x7f090037 to ToastBgColor at 0x7f090038. Where a constant
     * is declared in this file has no effect on its value.
     */
    public static final int ToastBgColor = 0x7f090038;
    public static final int TextColorWhite = 0x7f090036;
    public static final int TextColorBlack = 0x7f090035;
    public static final int TextColorGray = 0x7f090037;
}
