/*
 * Maps attribute resource names to int resource IDs whose high byte is the package ID 0x7f and
 * whose next byte, 0x01 for every entry here, marks them as attributes; the low 16 bits hold the
 * entry index. Declarations are mostly alphabetical while the values follow a different order, so
 * finding a name from its numeric value means searching the hex literals. Every field is a static
 * final int set to a constant, so Java copies each value into the classes that read it at compile
 * time.
 */
package cn.welsadex.course.tv;

/**
 * Because every field is a compile-time constant, callers that are already compiled keep the old
 * number until they are rebuilt, and the fields can serve as switch case labels.
 */
public final class R$attr {
    /**
     * Listed first, yet its value 0x7f0100db (entry 219) lies in the 0xd6–0xde run near
     * scaleDownGravity at 0xda and row_item_normal_text_size at 0xdc, not with the actionBar
     * entries at 0x0a–0x16.
     */
    public static final int actionDistance=0x7f0100db;
    /**
     * The parts come out by masking: 0x7f010015 & 0xFFFF gives entry 0x15 (21), (0x7f010015 >>>
     * 16) & 0xFF gives type 0x01, and 0x7f010015 >>> 24 gives package 0x7f.
     */
    public static final int actionBarDivider=0x7f010015;
    public static final int actionBarItemBackground=0x7f010016;
    public static final int actionBarPopupTheme=0x7f01000f;
    public static final int actionBarSize=0x7f010014;
    public static final int actionBarSplitStyle=0x7f010011;
    public static final int actionBarStyle=0x7f010010;
    public static final int actionBarTabBarStyle=0x7f01000b;
    public static final int actionBarTabStyle=0x7f01000a;
    public static final int actionBarTabTextStyle=0x7f01000c;
    public static final int actionBarTheme=0x7f010012;
    public static final int actionBarWidgetTheme=0x7f010013;
    public static final int actionButtonStyle=0x7f01002d;
    public static final int actionDropDownStyle=0x7f010028;
    /**
     * actionLayout (0x72), actionViewClass (0x73) and actionProviderClass (0x74) are consecutive,
     * directly after showAsAction at 0x71.
     */
    public static final int actionLayout=0x7f010072;
    public static final int actionMenuTextAppearance=0x7f010017;
    public static final int actionMenuTextColor=0x7f010018;
    public static final int actionModeBackground=0x7f01001b;
    public static final int actionModeCloseButtonStyle=0x7f01001a;
    public static final int actionModeCloseDrawable=0x7f01001d;
    public static final int actionModeCopyDrawable=0x7f01001f;
    public static final int actionModeCutDrawable=0x7f01001e;
    public static final int actionModeFindDrawable=0x7f010023;
    public static final int actionModePasteDrawable=0x7f010020;
    public static final int actionModePopupWindowStyle=0x7f010025;
    public static final int actionModeSelectAllDrawable=0x7f010021;
    public static final int actionModeShareDrawable=0x7f010022;
    public static final int actionModeSplitBackground=0x7f01001c;
    public static final int actionModeStyle=0x7f010019;
    public static final int actionModeWebSearchDrawable=0x7f010024;
    public static final int actionOverflowButtonStyle=0x7f01000d;
    public static final int actionOverflowMenuStyle=0x7f01000e;
    public static final int actionProviderClass=0x7f010074;
    public static final int actionViewClass=0x7f010073;
    public static final int activityChooserViewStyle=0x7f010034;
    public static final int animAlphaStart=0x7f0100cc;
    public static final int animDuration=0x7f0100cb;
    public static final int aspectRatioX=0x7f0100b6;
    public static final int aspectRatioY=0x7f0100b7;
    /**
     * backgroundStacked (0x5e) lies numerically between background (0x5d) and backgroundSplit
     * (0x5f), so value order and listing order differ even within this three-name run.
     */
    public static final int background=0x7f01005d;
    public static final int backgroundSplit=0x7f01005f;
    public static final int backgroundStacked=0x7f01005e;
    public static final int barSize=0x7f01009f;
    public static final int buttonBarButtonStyle=0x7f01002f;
    public static final int buttonBarStyle=0x7f01002e;
    public static final int centered=0x7f010102;
    public static final int clickListenerType=0x7f0100cf;
    public static final int click_remove_id=0x7f0100ef;
    public static final int clipPadding=0x7f01010e;
    public static final int closeIcon=0x7f01007c;
    public static final int closeItemLayout=0x7f01006d;
    public static final int collapseContentDescription=0x7f010094;
    public static final int collapseDrawable=0x7f0100ce;
    public static final int collapseIcon=0x7f010093;
    /**
     * collapsed_height at 0xdf opens a gap-free run that ends with use_default_controller at 0xf0;
     * its members (drag_*, float_*, remove_*, sort_enabled, click_remove_id and others) are spread
     * alphabetically through the file.
     */
    public static final int collapsed_height=0x7f0100df;
    /**
     * The field named color (0x99) shares no value with the color* fields below, which occupy 0x4d
     * through 0x54.
     */
    public static final int color=0x7f010099;
    public static final int colorAccent=0x7f01004f;
    public static final int colorButtonNormal=0x7f010053;
    public static final int colorControlActivated=0x7f010051;
    public static final int colorControlHighlight=0x7f010052;
    public static final int colorControlNormal=0x7f010050;
    public static final int colorPrimary=0x7f01004d;
    public static final int colorPrimaryDark=0x7f01004e;
    public static final int colorSwitchThumbNormal=0x7f010054;
    public static final int commitIcon=0x7f010080;
    public static final int contentInsetEnd=0x7f010068;
    public static final int contentInsetLeft=0x7f010069;
    public static final int contentInsetRight=0x7f01006a;
    public static final int contentInsetStart=0x7f010067;
    public static final int customNavigationLayout=0x7f010060;
    public static final int disableChildrenWhenDisabled=0x7f010078;
    public static final int displayOptions=0x7f010056;
    public static final int divider=0x7f01005c;
    public static final int dividerHorizontal=0x7f010033;
    public static final int dividerPadding=0x7f010089;
    public static final int dividerVertical=0x7f010032;
    public static final int drag_enabled=0x7f0100e9;
    public static final int drag_handle_id=0x7f0100ed;
    public static final int drag_scroll_start=0x7f0100e0;
    public static final int drag_start_mode=0x7f0100ec;
    public static final int drawableSize=0x7f01009b;
    public static final int drawerArrowStyle=0x7f0100a1;
    public static final int dropDownListViewStyle=0x7f010045;
    public static final int drop_animation_duration=0x7f0100e8;
    public static final int dropdownListPreferredItemHeight=0x7f010029;
    public static final int editTextBackground=0x7f01003a;
    public static final int editTextColor=0x7f010039;
    public static final int elevation=0x7f01006b;
    public static final int endButtonText=0x7f0100f4;
    public static final int expandActivityOverflowButtonDrawable=0x7f010085;
    public static final int expandDrawable=0x7f0100cd;
    /**
     * The six fab_ fields take 0xd0 through 0xd5, with fab_colorPress at 0xd0 below
     * fab_colorNormal at 0xd1, the reverse of their listing.
     */
    public static final int fab_colorNormal=0x7f0100d1;
    public static final int fab_colorPress=0x7f0100d0;
    public static final int fab_colorRipple=0x7f0100d2;
    public static final int fab_shadow=0x7f0100d3;
    public static final int fab_shadow_size=0x7f0100d4;
    public static final int fab_type=0x7f0100d5;
    /**
     * fadeLength at 0x7f01011b has the largest entry index in this class, 0x11b or 283; fadeDelay
     * and fades take 0x11a and 0x119.
     */
    public static final int fadeDelay=0x7f01011a;
    public static final int fadeLength=0x7f01011b;
    public static final int fades=0x7f010119;
    public static final int fillColor=0x7f010106;
    public static final int fixAspectRatio=0x7f0100b5;
    public static final int fling_handle_id=0x7f0100ee;
    public static final int float_alpha=0x7f0100e5;
    public static final int float_background_color=0x7f0100e2;
    public static final int footerColor=0x7f01010f;
    public static final int footerIndicatorHeight=0x7f010112;
    public static final int footerIndicatorStyle=0x7f010111;
    public static final int footerIndicatorUnderlinePadding=0x7f010113;
    public static final int footerLineHeight=0x7f010110;
    public static final int footerPadding=0x7f010114;
    public static final int gapBetweenBars=0x7f01009c;
    public static final int gapWidth=0x7f01010d;
    public static final int goIcon=0x7f01007d;
    public static final int guidelines=0x7f0100b4;
    /**
     * title (0x7f010000, entry 0) and height hold the two lowest indices; isLightTheme and the
     * window* fields follow at 0x02 through 0x09.
     */
    public static final int height=0x7f010001;
    public static final int hideOnContentScroll=0x7f010066;
    public static final int homeAsUpIndicator=0x7f01002c;
    public static final int homeLayout=0x7f010061;
    public static final int icon=0x7f01005a;
    public static final int iconifiedByDefault=0x7f01007a;
    public static final int imageResource=0x7f0100b8;
    public static final int indeterminateProgressStyle=0x7f010063;
    public static final int initialActivityCount=0x7f010084;
    public static final int innerMargin=0x7f01010b;
    public static final int isLightTheme=0x7f010002;
    public static final int itemPadding=0x7f010065;
    public static final int layout=0x7f010079;
    public static final int linePosition=0x7f010115;
    public static final int lineWidth=0x7f01010c;
    public static final int listChoiceBackgroundIndicator=0x7f01004c;
    public static final int listPopupWindowStyle=0x7f010046;
    public static final int listPreferredItemHeight=0x7f010040;
    public static final int listPreferredItemHeightLarge=0x7f010042;
    public static final int listPreferredItemHeightSmall=0x7f010041;
    public static final int listPreferredItemPaddingLeft=0x7f010043;
    public static final int listPreferredItemPaddingRight=0x7f010044;
    public static final int logo=0x7f01005b;
    public static final int max=0x7f0100bf;
    public static final int maxButtonHeight=0x7f010091;
    public static final int maxCollapsedLines=0x7f0100ca;
    public static final int maxRotation=0x7f0100d9;
    public static final int max_drag_scroll_speed=0x7f0100e1;
    /**
     * The eleven md_ fields fill 0xa9 through 0xb3 without gaps, from md_selector to
     * md_divider_color, in an order unlike their alphabetical listing.
     */
    public static final int md_accent_color=0x7f0100af;
    public static final int md_background_color=0x7f0100b2;
    public static final int md_btn_selector=0x7f0100aa;
    public static final int md_content_color=0x7f0100ae;
    public static final int md_dark_theme=0x7f0100ac;
    public static final int md_divider=0x7f0100ab;
    public static final int md_divider_color=0x7f0100b3;
    public static final int md_icon=0x7f0100b1;
    public static final int md_item_color=0x7f0100b0;
    public static final int md_selector=0x7f0100a9;
    public static final int md_title_color=0x7f0100ad;
    public static final int measureWithLargestChild=0x7f010087;
    public static final int middleBarArrowSize=0x7f01009e;
    public static final int navigationContentDescription=0x7f010096;
    public static final int navigationIcon=0x7f010095;
    public static final int navigationMode=0x7f010055;
    /**
     * numericPageIndicatorStyle at 0xf1 through showStartEndButtons at 0xfb form a run of eleven
     * consecutive indices: textTemplate 0xf2, startButtonText 0xf3, endButtonText 0xf4,
     * previousButtonText 0xf5, then this field at 0xf6.
     */
    public static final int nextButtonText=0x7f0100f6;
    public static final int numericPageIndicatorStyle=0x7f0100f1;
    public static final int overlapAnchor=0x7f010098;
    public static final int overscroll_animation_duration=0x7f0100c4;
    public static final int overscroll_translation=0x7f0100c3;
    /**
     * paddingStart (0x6e) has the lower index although paddingEnd is listed first;
     * contentInsetStart, End, Left and Right likewise run 0x67 to 0x6a in that order.
     */
    public static final int paddingEnd=0x7f01006f;
    public static final int paddingStart=0x7f01006e;
    public static final int pageColor=0x7f010107;
    public static final int pageNumberTextBold=0x7f0100f8;
    public static final int pageNumberTextColor=0x7f0100f7;
    public static final int panelBackground=0x7f010049;
    public static final int panelMenuListTheme=0x7f01004b;
    public static final int panelMenuListWidth=0x7f01004a;
    public static final int pauseColor=0x7f0100c2;
    public static final int popupMenuStyle=0x7f010037;
    public static final int popupPromptView=0x7f010077;
    public static final int popupTheme=0x7f01006c;
    public static final int popupWindowStyle=0x7f010038;
    public static final int preserveIconSpacing=0x7f010070;
    public static final int pressedButtonColor=0x7f0100f9;
    public static final int previousButtonText=0x7f0100f5;
    public static final int progressBarPadding=0x7f010064;
    public static final int progressBarStyle=0x7f010062;
    public static final int prompt=0x7f010075;
    public static final int queryBackground=0x7f010082;
    public static final int queryHint=0x7f01007b;
    public static final int radius=0x7f010108;
    public static final int remove_animation_duration=0x7f0100e7;
    public static final int remove_enabled=0x7f0100eb;
    public static final int remove_mode=0x7f0100e3;
    /**
     * roundColor, roundProgressColor and roundWidth take 0xba–0xbc and are followed directly by
     * textColor 0xbd, textSize 0xbe, max 0xbf, textIsDisplayable 0xc0, style 0xc1 and pauseColor
     * 0xc2.
     */
    public static final int roundColor=0x7f0100ba;
    public static final int roundProgressColor=0x7f0100bb;
    public static final int roundWidth=0x7f0100bc;
    public static final int row_item_normal_text_size=0x7f0100dc;
    public static final int row_item_scaled_text_size=0x7f0100dd;
    public static final int scaleDownGravity=0x7f0100da;
    public static final int searchIcon=0x7f01007e;
    public static final int searchViewStyle=0x7f01003f;
    public static final int selectableItemBackground=0x7f010030;
    public static final int selectableItemBackgroundBorderless=0x7f010031;
    public static final int selectedBold=0x7f010116;
    public static final int selectedColor=0x7f010103;
    public static final int showAsAction=0x7f010071;
    public static final int showChangePageButtons=0x7f0100fa;
    public static final int showDividers=0x7f010088;
    public static final int showStartEndButtons=0x7f0100fb;
    public static final int showText=0x7f0100a8;
    public static final int slide_shuffle_speed=0x7f0100e6;
    public static final int snap=0x7f010109;
    public static final int sort_enabled=0x7f0100ea;
    public static final int spinBars=0x7f01009a;
    public static final int spinnerDropDownItemStyle=0x7f01002b;
    public static final int spinnerMode=0x7f010076;
    public static final int spinnerStyle=0x7f01002a;
    public static final int splitTrack=0x7f0100a7;
    public static final int startButtonText=0x7f0100f3;
    public static final int state_above_anchor=0x7f010097;
    public static final int strokeColor=0x7f01010a;
    public static final int strokeWidth=0x7f010104;
    public static final int style=0x7f0100c1;
    public static final int submitBackground=0x7f010083;
    public static final int subtitle=0x7f010057;
    public static final int subtitleTextAppearance=0x7f01008b;
    public static final int subtitleTextStyle=0x7f010059;
    public static final int suggestionRowLayout=0x7f010081;
    public static final int switchMinWidth=0x7f0100a5;
    public static final int switchPadding=0x7f0100a6;
    public static final int switchStyle=0x7f01003b;
    public static final int switchTextAppearance=0x7f0100a4;
    public static final int tab_name=0x7f0100de;
    public static final int textAllCaps=0x7f010086;
    public static final int textAppearanceLargePopupMenu=0x7f010026;
    public static final int textAppearanceListItem=0x7f010047;
    public static final int textAppearanceListItemSmall=0x7f010048;
    public static final int textAppearanceSearchResultSubtitle=0x7f01003d;
    public static final int textAppearanceSearchResultTitle=0x7f01003c;
    public static final int textAppearanceSmallPopupMenu=0x7f010027;
    /**
     * textColor (0x7f0100bd) and textColor_TextProgressBar (0x7f0100c6) are distinct IDs, as are
     * textSize (0xbe) and textSize_TextProgressBar (0xc7), so the suffixed and plain names cannot
     * stand in for each other.
     */
    public static final int textColor=0x7f0100bd;
    public static final int textColorSearchUrl=0x7f01003e;
    public static final int textColor_TextProgressBar=0x7f0100c6;
    public static final int textIsDisplayable=0x7f0100c0;
    public static final int textSize=0x7f0100be;
    public static final int textSize_TextProgressBar=0x7f0100c7;
    public static final int textTemplate=0x7f0100f2;
    /**
     * The three _TextProgressBar fields sit at 0xc5–0xc7, directly before the two xlistview_
     * fields at 0xc8 and 0xc9.
     */
    public static final int text_TextProgressBar=0x7f0100c5;
    public static final int theme=0x7f010092;
    public static final int thickness=0x7f0100a0;
    public static final int thumbTextPadding=0x7f0100a3;
    public static final int title=0x7f010000;
    public static final int titleMarginBottom=0x7f010090;
    public static final int titleMarginEnd=0x7f01008e;
    public static final int titleMarginStart=0x7f01008d;
    public static final int titleMarginTop=0x7f01008f;
    public static final int titleMargins=0x7f01008c;
    public static final int titlePadding=0x7f010117;
    public static final int titleTextAppearance=0x7f01008a;
    public static final int titleTextStyle=0x7f010058;
    public static final int toolbarNavigationButtonStyle=0x7f010036;
    public static final int toolbarStyle=0x7f010035;
    public static final int topBottomBarArrowSize=0x7f01009d;
    public static final int topPadding=0x7f010118;
    public static final int track=0x7f0100a2;
    public static final int track_drag_sort=0x7f0100e4;
    /**
     * unselectedAlpha, unselectedSaturation and unselectedScale take 0xd6–0xd8, while
     * unselectedColor lies far away at 0x105, beside selectedColor at 0x103.
     */
    public static final int unselectedAlpha=0x7f0100d6;
    public static final int unselectedColor=0x7f010105;
    public static final int unselectedSaturation=0x7f0100d7;
    public static final int unselectedScale=0x7f0100d8;
    public static final int use_default_controller=0x7f0100f0;
    public static final int video_player_overlay=0x7f0100b9;
    public static final int voiceIcon=0x7f01007f;
    /**
     * The six vpi fields run 0xfc to 0x101, with vpiTitlePageIndicatorStyle (0xff) below
     * vpiTabPageIndicatorStyle (0x100); the step from 0xff to 0x100 stays inside the 16-bit entry
     * field, so the type byte remains 0x01.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f0100fc;
    public static final int vpiIconPageIndicatorStyle=0x7f0100fd;
    public static final int vpiLinePageIndicatorStyle=0x7f0100fe;
    public static final int vpiTabPageIndicatorStyle=0x7f010100;
    public static final int vpiTitlePageIndicatorStyle=0x7f0100ff;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f010101;
    public static final int windowActionBar=0x7f010003;
    public static final int windowActionBarOverlay=0x7f010004;
    public static final int windowActionModeOverlay=0x7f010005;
    /**
     * In value order the four windowFixed fields run WidthMajor 0x06, HeightMinor 0x07, WidthMinor
     * 0x08, HeightMajor 0x09, unlike their listing.
     */
    public static final int windowFixedHeightMajor=0x7f010009;
    public static final int windowFixedHeightMinor=0x7f010007;
    public static final int windowFixedWidthMajor=0x7f010006;
    public static final int windowFixedWidthMinor=0x7f010008;
    /**
     * xlistview_header_color (0xc8) precedes xlistview_auto_add_refresh_header (0xc9) in value,
     * the reverse of how they are listed.
     */
    public static final int xlistview_auto_add_refresh_header=0x7f0100c9;
    public static final int xlistview_header_color=0x7f0100c8;
}
