/*
 * Holds integer identifiers for the application's style and theme resources, as one public static
 * final int per style, so Java code can refer to a style by a constant instead of by its name. The
 * class has no methods and no state other than these constants. Every value begins with 0x7f0e and
 * differs only in its low 16 bits. Callers pass these ids to Android APIs that take a style or
 * theme resource, and the platform resolves each id against the packaged resource table at run
 * time.
 */
package cn.welsadex.course.tv;

/**
 * The class is final, so it cannot be subclassed, and it serves only as a namespace for constants.
 * Each field is a static final int set from a literal, so the Java compiler copies the value into
 * every class that reads it. A changed value here therefore reaches a caller only after that
 * caller is compiled again. The fields are also legal as case labels in a switch.
 */
public final class R$style {
    /**
     * Each value follows the Android resource id layout: a top byte of 0x7f for the application
     * package, a next byte of 0x0e that is the type index shared by every style here, and a 16-bit
     * entry index. For ActionBar_Black, 0x7f0e0142 gives entry 0x0142, which is 322 in decimal.
     * Only the entry part tells these styles apart.
     */
    public static final int ActionBar_Black = 0x7f0e0142;
    public static final int ActionBar_DefaultStyle = 0x7f0e0146;
    public static final int ActionBar_Title_Gray = 0x7f0e0148;
    public static final int ActionBar_Title_white = 0x7f0e0149;
    public static final int ActionBar_Transparent = 0x7f0e0140;
    public static final int ActionBar_Transparent_Black = 0x7f0e0143;
    public static final int ActionBar_Transparent_Gray = 0x7f0e0141;
    public static final int Actionbar_Gray = 0x7f0e0144;
    /**
     * Declaration order does not follow the numeric values. This field holds 0x7f0e014d, while the
     * next one holds the smaller 0x7f0e0139. Code must not assume that a field's position in the
     * file says anything about its id or about its neighbours' ids.
     */
    public static final int AcitivithTheme_Splash = 0x7f0e014d;
    public static final int ActitivtyTheme_White_NoActionBar = 0x7f0e0139;
    /**
     * Entries 0x0135 to 0x013f hold the ten ActivityTheme_ fields plus
     * ActitivtyTheme_White_NoActionBar at 0x0139. A search for the ActivityTheme_ prefix will not
     * find that last one.
     */
    public static final int ActivityTheme_Base = 0x7f0e0135;
    public static final int ActivityTheme_Base_Dark = 0x7f0e0136;
    public static final int ActivityTheme_Base_NoActionBar = 0x7f0e0137;
    public static final int ActivityTheme_ColorBlack = 0x7f0e013c;
    public static final int ActivityTheme_FullBlack = 0x7f0e013e;
    public static final int ActivityTheme_ToolBar_White = 0x7f0e013f;
    public static final int ActivityTheme_Transparent_Black = 0x7f0e013d;
    public static final int ActivityTheme_Transprent = 0x7f0e013a;
    public static final int ActivityTheme_Transprent_Gray = 0x7f0e013b;
    public static final int ActivityTheme_White = 0x7f0e0138;
    public static final int AlertDialog = 0x7f0e00f3;
    public static final int AppBaseTheme = 0x7f0e00f1;
    public static final int AppTheme = 0x7f0e00f2;
    /**
     * Field names replace each dot in a style name with an underscore. A style whose own name
     * already contains an underscore yields the same field name, so a field name cannot be mapped
     * back to one style name for certain. Numbers inside names do not predict ids either: Body1 is
     * 0x00a3 and Body2 is 0x00a2, and Display1 to Display4 count down from 0x009c to 0x0099.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f0e0098;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0e00a3;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0e00a2;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f0e00a6;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0e00a4;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0e009c;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0e009b;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0e009a;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0e0099;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0e009d;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0e00a7;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f0e00a8;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0e00a9;
    /**
     * Light and non-Light variants are separate styles with separate ids.
     * Light_Widget_PopupMenu_Large is 0x7f0e0085, while Widget_PopupMenu_Large below is
     * 0x7f0e0083. Both are plain ints, so the type system cannot catch a swap between them.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0e0085;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0e0086;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0e00aa;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0e00ab;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0e00a5;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0e0087;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0e0089;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0e0088;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f0e00ac;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0e00ad;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0e00a0;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0e00a1;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f0e009e;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0e009f;
    /**
     * The action-bar and action-mode text appearances fill entries 0x006e to 0x0074.
     * ActionMode_Title is 0x006e, ActionMode_Subtitle is 0x006f, ActionBar_Menu is 0x0070,
     * ActionBar_Title is 0x0071 and ActionBar_Subtitle is 0x0072. Title_Inverse is 0x0073 and
     * Subtitle_Inverse is 0x0074.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0e0070;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0e0072;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0e0074;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0e0071;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0e0073;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0e006f;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0e006e;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0e007b;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0e0083;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0e0084;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0e0097;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0e007c;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0e0092;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0e0091;
    /**
     * The five Base_ThemeOverlay_AppCompat fields fill 0x00da to 0x00de, one entry each. Light is
     * 0x00db, Dark is 0x00dc, ActionBar is 0x00dd and Dark_ActionBar is 0x00de.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f0e00da;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0e00dd;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0e00dc;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0e00de;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0e00db;
    /**
     * The ten Base_Theme_AppCompat fields are spread over 0x00cf to 0x00d9. The single gap in that
     * run, 0x00d3, belongs to Base_V7_Theme_AppCompat_Dialog, which is declared further down.
     */
    public static final int Base_Theme_AppCompat = 0x7f0e00cf;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0e00d2;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f0e00d4;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0e00d8;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0e00d6;
    public static final int Base_Theme_AppCompat_Light = 0x7f0e00d0;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0e00d1;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0e00d5;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0e00d9;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0e00d7;
    /**
     * Base_V11_, Base_V14_ and Base_V21_ each have four fields in four consecutive entries: 0x00df
     * to 0x00e2, 0x00e3 to 0x00e6, and 0x00e7 to 0x00ea. Within each set the order is plain,
     * Light, Dialog, Light_Dialog. For example, Base_V14_Theme_AppCompat_Dialog is 0x00e3 + 2 =
     * 0x00e5.
     */
    public static final int Base_V11_Theme_AppCompat = 0x7f0e00df;
    public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f0e00e1;
    public static final int Base_V11_Theme_AppCompat_Light = 0x7f0e00e0;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f0e00e2;
    public static final int Base_V14_Theme_AppCompat = 0x7f0e00e3;
    public static final int Base_V14_Theme_AppCompat_Dialog = 0x7f0e00e5;
    public static final int Base_V14_Theme_AppCompat_Light = 0x7f0e00e4;
    public static final int Base_V14_Theme_AppCompat_Light_Dialog = 0x7f0e00e6;
    public static final int Base_V21_Theme_AppCompat = 0x7f0e00e7;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0e00e9;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f0e00e8;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0e00ea;
    /**
     * There are three Base_V7_ fields, at 0x00cd, 0x00ce and 0x00d3. The dialog variant lies
     * inside the Base_Theme_AppCompat run instead of next to its two siblings.
     */
    public static final int Base_V7_Theme_AppCompat = 0x7f0e00cd;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0e00d3;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f0e00ce;
    /**
     * Base_Widget_AppCompat_ values range from 0x005f (this field) up to 0x0096
     * (CompoundButton_Switch). ActionBar and Light_ActionBar are adjacent at 0x005f and 0x0060,
     * and so are their Solid forms at 0x0061 and 0x0062.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f0e005f;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0e0061;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0e0066;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0e006a;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0e0068;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f0e0063;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0e0064;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0e0065;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f0e006d;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0e008c;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0e008a;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0e0096;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0e0095;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0e0079;
    public static final int Base_Widget_AppCompat_EditText = 0x7f0e0094;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0e0060;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0e0062;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0e0067;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0e006b;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0e006c;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0e0069;
    public static final int Base_Widget_AppCompat_Light_ActivityChooserView = 0x7f0e008d;
    public static final int Base_Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0e008b;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0e0082;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0e0080;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0e007e;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0e007a;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0e007d;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0e0081;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0e007f;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0e008e;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0e0076;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0e0075;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f0e0093;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f0e0077;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0e0078;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f0e008f;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0e0090;
    /**
     * Checked field by field, every name containing AppCompat has an entry at or below 0x00ea, and
     * every other name has an entry at or above 0x00eb. This field, at 0x012b, and
     * CustomRadionButtonTheme, at 0x012c, lie in the upper part.
     */
    public static final int CustomCheckboxTheme = 0x7f0e012b;
    public static final int CustomRadionButtonTheme = 0x7f0e012c;
    public static final int CustomTabPageIndicator_Text = 0x7f0e0118;
    public static final int Dialog_customStyle = 0x7f0e011a;
    public static final int DrawerArrowToggle_Default = 0x7f0e0147;
    public static final int EditTextAccount = 0x7f0e0123;
    public static final int EditTextCustomBase = 0x7f0e0122;
    public static final int FontA = 0x7f0e011c;
    public static final int LoginFormContainer = 0x7f0e0119;
    /**
     * The five MD_ fields take the consecutive entries 0x00eb to 0x00ef, directly after the
     * highest AppCompat-named entry. MD_Light is 0x00eb, MD_Dark is 0x00ec and
     * MD_ActionButtonStacked is 0x00ed.
     */
    public static final int MD_ActionButton = 0x7f0e00ee;
    public static final int MD_ActionButtonStacked = 0x7f0e00ed;
    public static final int MD_ActionButton_Text = 0x7f0e00ef;
    public static final int MD_Dark = 0x7f0e00ec;
    public static final int MD_Light = 0x7f0e00eb;
    public static final int MenuTextAppearance = 0x7f0e0150;
    public static final int NormalFullScreenDialogStyle = 0x7f0e011b;
    public static final int Overflow_Default = 0x7f0e014c;
    public static final int Overflow_White = 0x7f0e0145;
    /**
     * The four Platform_AppCompat fields fill 0x00c9 to 0x00cc, in the order plain, Light, Dialog,
     * Light_Dialog.
     */
    public static final int Platform_AppCompat = 0x7f0e00c9;
    public static final int Platform_AppCompat_Dialog = 0x7f0e00cb;
    public static final int Platform_AppCompat_Light = 0x7f0e00ca;
    public static final int Platform_AppCompat_Light_Dialog = 0x7f0e00cc;
    /**
     * The twelve RtlOverlay_ fields fill the consecutive entries 0x00ae to 0x00b9.
     * SearchView_MagIcon has the lowest of them and PopupMenuItem_Text the highest.
     */
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0e00b4;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_CloseMode = 0x7f0e00b5;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 0x7f0e00b6;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0e00b7;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0e00b8;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0e00b9;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0e00ae;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0e00af;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0e00b1;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f0e00b2;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f0e00b0;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f0e00b3;
    public static final int SearchView_Default = 0x7f0e014e;
    /**
     * TextAppearance_AppCompat_ fields reach down to the lowest entries in the class.
     * Widget_ActionBar_Title is 0x7f0e0004, only four above the smallest value, 0x7f0e0000.
     */
    public static final int TextAppearance_AppCompat = 0x7f0e0038;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f0e0043;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f0e0042;
    public static final int TextAppearance_AppCompat_Button = 0x7f0e004d;
    public static final int TextAppearance_AppCompat_Caption = 0x7f0e0044;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f0e003c;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f0e003b;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f0e003a;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f0e0039;
    public static final int TextAppearance_AppCompat_Headline = 0x7f0e003d;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f0e0046;
    public static final int TextAppearance_AppCompat_Large = 0x7f0e0047;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0e0048;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0e0053;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0e0052;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0e0029;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0e002a;
    public static final int TextAppearance_AppCompat_Medium = 0x7f0e0049;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0e004a;
    public static final int TextAppearance_AppCompat_Menu = 0x7f0e0045;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0e002c;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0e002b;
    public static final int TextAppearance_AppCompat_Small = 0x7f0e004b;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0e004c;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f0e0040;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0e0041;
    public static final int TextAppearance_AppCompat_Title = 0x7f0e003e;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0e003f;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0e0015;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0e0005;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0e0007;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0e0004;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0e0006;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0e0018;
    /**
     * ActionMode_Subtitle_Inverse is 0x0056, while ActionMode_Subtitle is 0x0018. No fixed offset
     * turns a style into its Inverse form, so each one must be named directly.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0e0056;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0e0017;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0e0055;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0e0019;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0e0027;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0e0028;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0e004e;
    /**
     * This field shares the TextAppearance_ prefix with the AppCompat entries above. Its value,
     * 0x7f0e0154, is still among the app-level styles and is the second highest in the class.
     */
    public static final int TextAppearance_TabPageIndicator = 0x7f0e0154;
    public static final int TextAppearance_ToolBar_Title_Black = 0x7f0e014b;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0e001f;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0e0037;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0e0036;
    /**
     * The three Text_ fields take the consecutive entries 0x0131 to 0x0133.
     */
    public static final int Text_Guide_Big = 0x7f0e0131;
    public static final int Text_Guide_small = 0x7f0e0132;
    public static final int Text_gray_small = 0x7f0e0133;
    /**
     * The five ThemeOverlay_AppCompat fields fill 0x00c4 to 0x00c8, directly below the
     * Platform_AppCompat run that starts at 0x00c9.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f0e00c4;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f0e00c7;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f0e00c6;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0e00c8;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f0e00c5;
    /**
     * The ten Theme_AppCompat fields fill 0x00ba to 0x00c3 with no gaps. NoActionBar is 0x00bd and
     * Light_NoActionBar is 0x00be.
     */
    public static final int Theme_AppCompat = 0x7f0e00ba;
    public static final int Theme_AppCompat_CompactMenu = 0x7f0e00c3;
    public static final int Theme_AppCompat_Dialog = 0x7f0e00c1;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0e00bf;
    public static final int Theme_AppCompat_Light = 0x7f0e00bb;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0e00bc;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f0e00c2;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0e00c0;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f0e00be;
    public static final int Theme_AppCompat_NoActionBar = 0x7f0e00bd;
    /**
     * Despite the Theme_ prefix, this field is not in the Theme_AppCompat run. Its value, 0x00f0,
     * follows MD_ActionButton_Text at 0x00ef.
     */
    public static final int Theme_Light_Dialog = 0x7f0e00f0;
    public static final int Theme_PageIndicatorDefaults = 0x7f0e0151;
    public static final int TipsFontStyle = 0x7f0e0116;
    public static final int TipsFontStyle_Small = 0x7f0e0117;
    public static final int ToolBar_Style_White = 0x7f0e014a;
    /**
     * Widget_TabPageIndicator (0x0153) and Widget_IconPageIndicator (0x0155) carry this field's
     * name as their first segment. Whether those styles inherit from it is set in resource XML,
     * not here.
     */
    public static final int Widget = 0x7f0e0152;
    /**
     * This field holds 0x7f0e0000, the smallest value in the class. Widget_AppCompat_ values run
     * from here up to 0x005e, which is Light_ListPopupWindow.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f0e0000;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0e0002;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0e000d;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0e0011;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0e000f;
    public static final int Widget_AppCompat_ActionButton = 0x7f0e000a;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0e000b;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0e000c;
    public static final int Widget_AppCompat_ActionMode = 0x7f0e0016;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f0e002f;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0e002d;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f0e0033;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f0e0012;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0e001d;
    public static final int Widget_AppCompat_EditText = 0x7f0e0032;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f0e0001;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0e0003;
    /**
     * The Inverse forms sit far from their plain forms. Light_ActionBar_Solid is 0x0003, but its
     * Inverse is 0x004f, and TabBar_Inverse is 0x0050 while TabBar is 0x000e.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0e004f;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0e000e;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0e0050;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0e0013;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0e0014;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0e0010;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0e0051;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f0e0059;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0e005b;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0e005a;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0e0054;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0e0030;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0e002e;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0e0057;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0e005e;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0e005d;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0e0024;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0e0022;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f0e0058;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0e005c;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f0e0020;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f0e001e;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f0e0025;
    public static final int Widget_AppCompat_PopupMenu = 0x7f0e0023;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f0e0021;
    public static final int Widget_AppCompat_PopupWindow = 0x7f0e0026;
    public static final int Widget_AppCompat_ProgressBar = 0x7f0e0009;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0e0008;
    public static final int Widget_AppCompat_SearchView = 0x7f0e0031;
    public static final int Widget_AppCompat_Spinner = 0x7f0e001a;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f0e001b;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0e001c;
    public static final int Widget_AppCompat_Toolbar = 0x7f0e0034;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0e0035;
    /**
     * This field holds the largest value in the class, 0x7f0e0155.
     */
    public static final int Widget_IconPageIndicator = 0x7f0e0155;
    public static final int Widget_TabPageIndicator = 0x7f0e0153;
    /**
     * From here to the end every field name is lower case. The three anim_push_ fields take the
     * consecutive entries 0x011f to 0x0121.
     */
    public static final int anim_push_bottom_in_bottom_out_style = 0x7f0e011f;
    public static final int anim_push_left_in_left_out_style = 0x7f0e0120;
    public static final int anim_push_left_in_right_out_style = 0x7f0e0121;
    /**
     * Entries 0x0124 to 0x012a hold seven fields in an order that differs from their declarations.
     * This field is 0x0124, then titleStyle 0x0125, timeStyle 0x0126, discuss_timeStyle 0x0127,
     * commentNumberStyle 0x0128, contentStyle 0x0129 and discuss_contentStyle 0x012a.
     */
    public static final int bottom_button_text = 0x7f0e0124;
    public static final int commentNumberStyle = 0x7f0e0128;
    public static final int contentStyle = 0x7f0e0129;
    public static final int discuss_contentStyle = 0x7f0e012a;
    public static final int discuss_timeStyle = 0x7f0e0127;
    public static final int dropDown_divider = 0x7f0e014f;
    public static final int no_content_hint_text_style = 0x7f0e0130;
    public static final int personCenterDarkText = 0x7f0e011d;
    public static final int personCenterLightColor = 0x7f0e011e;
    /**
     * style_gray, text_small_size, text_normal_button and no_content_hint_text_style take the
     * consecutive entries 0x012d to 0x0130, in that order.
     */
    public static final int style_gray = 0x7f0e012d;
    public static final int text_lecture_small = 0x7f0e0134;
    public static final int text_normal_button = 0x7f0e012f;
    public static final int text_small_size = 0x7f0e012e;
    public static final int timeStyle = 0x7f0e0126;
    public static final int titleStyle = 0x7f0e0125;
    /**
     * The 34 upomp_lthj_ fields hold values between 0x00f4 and 0x0115. Checked one by one, each of
     * those 34 entries is used exactly once. A new style of this family would therefore take an
     * entry outside that span.
     */
    public static final int upomp_lthj_about_item = 0x7f0e00fe;
    public static final int upomp_lthj_about_textview = 0x7f0e00fd;
    public static final int upomp_lthj_button_big_single = 0x7f0e0103;
    public static final int upomp_lthj_button_light_blue = 0x7f0e010d;
    public static final int upomp_lthj_checkbox = 0x7f0e0115;
    public static final int upomp_lthj_common_dialog = 0x7f0e010c;
    public static final int upomp_lthj_comstominput = 0x7f0e0104;
    public static final int upomp_lthj_dialog = 0x7f0e0114;
    public static final int upomp_lthj_dialog_button = 0x7f0e010a;
    public static final int upomp_lthj_dialog_content = 0x7f0e0108;
    public static final int upomp_lthj_dialog_icon = 0x7f0e0109;
    public static final int upomp_lthj_dialog_tv = 0x7f0e0113;
    public static final int upomp_lthj_drop_button = 0x7f0e010b;
    public static final int upomp_lthj_info_layout = 0x7f0e00fb;
    public static final int upomp_lthj_info_textview = 0x7f0e00fc;
    public static final int upomp_lthj_input_edittext = 0x7f0e00fa;
    public static final int upomp_lthj_input_help_btn = 0x7f0e0101;
    public static final int upomp_lthj_input_layout = 0x7f0e00f9;
    public static final int upomp_lthj_keyboard_dialog = 0x7f0e0112;
    public static final int upomp_lthj_keyboard_radio = 0x7f0e0111;
    public static final int upomp_lthj_layout_padding = 0x7f0e00f8;
    /**
     * The four layout_width_height_ fields use the first entries of the upomp_lthj_ span. ff is
     * 0x00f4 and fw is 0x00f5, but ww is 0x00f6 and wf is 0x00f7, even though wf is declared
     * first.
     */
    public static final int upomp_lthj_layout_width_height_ff = 0x7f0e00f4;
    public static final int upomp_lthj_layout_width_height_fw = 0x7f0e00f5;
    public static final int upomp_lthj_layout_width_height_wf = 0x7f0e00f7;
    public static final int upomp_lthj_layout_width_height_ww = 0x7f0e00f6;
    public static final int upomp_lthj_light_blue_btn = 0x7f0e0106;
    public static final int upomp_lthj_lineframe_icon = 0x7f0e010f;
    public static final int upomp_lthj_right_arrows = 0x7f0e010e;
    public static final int upomp_lthj_rowline = 0x7f0e0105;
    public static final int upomp_lthj_scrollview_big = 0x7f0e0110;
    public static final int upomp_lthj_tablelayout = 0x7f0e00ff;
    public static final int upomp_lthj_tablerow = 0x7f0e0100;
    public static final int upomp_lthj_verifycode_btn = 0x7f0e0102;
    /**
     * This is the last field declared, but its value, 0x7f0e0107, lies mid-span. The largest entry
     * overall, 0x0155, equals 341, so entries run from 0 to 341. That is 342 slots, the same as
     * the number of fields in the class.
     */
    public static final int upomp_lthj_watermark = 0x7f0e0107;

}
