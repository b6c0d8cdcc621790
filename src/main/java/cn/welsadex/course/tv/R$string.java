/*
 * Holds a flat table of public static final int constants named for messages, labels, prompts and
 * titles, with no behaviour of its own: callers read a field such as app_name and pass the number
 * on to whatever lookup they use. Each initializer is a plain literal, so each field is a
 * compile-time constant that javac copies into any class that reads it, and a changed value
 * reaches those callers only when they are recompiled too. The class keeps no instance state and
 * declares no methods. Declaration order has no effect on any value, and neighbouring fields are
 * often far apart numerically.
 */
package cn.welsadex.course.tv;

/**
 * Declared final so it cannot be subclassed. With no explicit constructor Java supplies a public
 * no-argument one, but an instance would carry nothing, since every member is static. Because the
 * fields are constant expressions they can serve as switch case labels or annotation values. Two
 * case labels that resolve to the same number in one switch would fail to compile.
 */
public final class R$string {
    /**
     * Regist_red_title (2131559234) and regist_red_content (2131559235) are one apart in value but
     * far apart in the file. Position in this class therefore says nothing about numeric order.
     * The capital R is part of the name, and Java identifiers are case-sensitive, so callers must
     * spell it exactly.
     */
    public static final int Regist_red_title = 2131559234;
    /**
     * Token_out_of_date_promote and Token_update_of_date_message take the adjacent values
     * 2131559210 and 2131559211. Like the field above, they begin with a capital letter that is
     * part of the identifier.
     */
    public static final int Token_out_of_date_promote = 2131559210;
    public static final int Token_update_of_date_message = 2131559211;
    /**
     * PackageName is an int like its neighbours, not text. Its value, 2131558600, is one below the
     * first keyshare_download_ permission entry, 2131558601.
     */
    public static final int PackageName = 2131558600;
    
    /**
     * The abc_ group that starts here covers exactly the sixteen values 2131558400 through
     * 2131558415, one each, in shuffled order. abc_action_mode_done holds the lowest, 2131558400,
     * and the home description takes 2131558401.
     */
    public static final int abc_action_bar_home_description = 2131558401;
    public static final int abc_action_bar_up_description = 2131558402;
    public static final int abc_action_menu_overflow_description = 2131558403;
    public static final int abc_action_mode_done = 2131558400;
    public static final int abc_activity_chooser_view_see_all = 2131558413;
    public static final int abc_activitychooserview_choose_application = 2131558412;
    public static final int abc_searchview_description_clear = 2131558409;
    public static final int abc_searchview_description_query = 2131558408;
    public static final int abc_searchview_description_search = 2131558407;
    public static final int abc_searchview_description_submit = 2131558410;
    public static final int abc_searchview_description_voice = 2131558411;
    public static final int abc_shareactionprovider_share_with = 2131558415;
    public static final int abc_shareactionprovider_share_with_application = 2131558414;
    public static final int abc_toolbar_collapse_description = 2131558404;
    /**
     * These two _format entries come last in the group but take 2131558405 and 2131558406. That
     * places them between abc_toolbar_collapse_description (2131558404) and
     * abc_searchview_description_search (2131558407).
     */
    public static final int abc_action_bar_home_description_format = 2131558405;
    public static final int abc_action_bar_home_subtitle_description_format = 2131558406;
    
    /**
     * From here the names run roughly, not strictly, in alphabetical order. For example, avatar
     * comes before all_right_reserved. The values jump about: about_version is 2131558983 while
     * the next field, account, is 2131559063. A new constant can therefore go anywhere without
     * touching the others.
     */
    public static final int about_version = 2131558983;
    public static final int account = 2131559063;
    public static final int account_amount = 2131558904;
    public static final int account_balance = 2131558915;
    public static final int account_current_amount = 2131558905;
    public static final int account_not_activate_tip = 2131559196;
    public static final int account_redenvelope_amount = 2131559226;
    /**
     * Four of the action_ fields (addpadding, fastscroll, showShadow, showHeaderAndFooter) take
     * 2131558830 to 2131558833. The other action_ names are spread between 2131558765
     * (action_settings) and 2131559104 (action_auth), so the shared prefix gives no hint of the
     * number.
     */
    public static final int action_addpadding = 2131558831;
    public static final int action_auth = 2131559104;
    public static final int action_bar_info = 2131558911;
    public static final int action_fastscroll = 2131558830;
    public static final int action_forgot_password = 2131559075;
    public static final int action_regis = 2131559098;
    public static final int action_search = 2131558780;
    public static final int action_settings = 2131558765;
    public static final int action_share = 2131558781;
    public static final int action_showHeaderAndFooter = 2131558833;
    public static final int action_showShadow = 2131558832;
    /**
     * action_sign_in_register (2131559073) and action_sign_in_short (2131559074) sit right after
     * prompt_email and prompt_password (2131559071, 2131559072). They are followed by
     * action_forgot_password at 2131559075.
     */
    public static final int action_sign_in_register = 2131559073;
    public static final int action_sign_in_short = 2131559074;
    public static final int add_evaluate = 2131559212;
    public static final int add_new_discuss = 2131559266;
    public static final int age = 2131558929;
    public static final int avatar = 2131558923;
    public static final int all_right_reserved = 2131558981;
    public static final int already_bought = 2131559187;
    public static final int already_evaluate = 2131559213;
    /**
     * app_name (2131558416) and app_name_origin (2131558417) are separate identifiers with
     * adjacent values. Code that refers to one does not get the other.
     */
    public static final int app_name = 2131558416;
    public static final int app_not_available = 2131558782;
    public static final int app_unknown_error = 2131558770;
    /**
     * applaud_failed holds 2131559134 and delete_applaud_failed, declared much further down, holds
     * the next value, 2131559135.
     */
    public static final int applaud_failed = 2131559134;
    public static final int app_name_origin = 2131558417;
    public static final int are_you_sure_to_logout = 2131559204;
    /**
     * The camelCase aspectRatio fields, together with fixedAspectRatio, showGuidelines, crop,
     * rotate and croppedImageDesc, occupy 2131559143 through 2131559151. fixedAspectRatio is the
     * lowest of them even though it is declared later.
     */
    public static final int aspectRatioX = 2131559144;
    public static final int aspectRatioXHeader = 2131559145;
    public static final int aspectRatioY = 2131559146;
    public static final int aspectRatioYHeader = 2131559147;
    /**
     * The declared order here is cancel, complete, error, but the values run cancel 2131559088,
     * error 2131559089, complete 2131559090. Code that tests ranges of these numbers would not
     * match the order written here.
     */
    public static final int auth_cancel = 2131559088;
    public static final int auth_complete = 2131559090;
    public static final int auth_error = 2131559089;
    public static final int available_size = 2131559246;
    public static final int balance_yuan = 2131558908;
    public static final int bluetooth = 2131558748;
    public static final int back_button_label = 2131559294;
    public static final int boutique = 2131559279;
    /**
     * cancel (2131558420) is one of several similarly named constants. dialog_cancel is 2131558840
     * and upomp_lthj_cancel is 2131558442. Each name resolves to its own number, so replacing one
     * with another changes what callers reference.
     */
    public static final int cancel = 2131558420;
    /**
     * The two cancel_install_ fields (2131558427 and 2131558426) pair with the two install_ fields
     * further down (2131558430 and 2131558429). Within each pair the second declared has the lower
     * value.
     */
    public static final int cancel_install_alipay = 2131558427;
    public static final int cancel_install_msp = 2131558426;
    public static final int cancel_update = 2131559193;
    public static final int category_name = 2131559289;
    public static final int category_all = 2131558841;
    public static final int catalog = 2131558818;
    public static final int charge = 2131558917;
    public static final int check_update_failure = 2131559173;
    public static final int checking_update = 2131559194;
    public static final int clear_cache = 2131558970;
    public static final int clear_search_history = 2131558972;
    public static final int clear_video = 2131558971;
    public static final int clear_video_confirm = 2131558980;
    public static final int clear_video_title = 2131558979;
    public static final int clearing_video = 2131559119;
    /**
     * confirm_delete_message (2131559217) is unrelated numerically to the confirm_to_delete_
     * fields below. Those take 2131559251 and 2131559258 to 2131559260.
     */
    public static final int confirm_delete_message = 2131559217;
    public static final int confirm_title = 2131558418;
    public static final int confirm_to_delete_course = 2131559258;
    public static final int confirm_to_delete_checed_item = 2131559251;
    public static final int confirm_to_delete_lecture_compeleted = 2131559259;
    public static final int confirm_to_delete_lecture_downloading = 2131559260;
    public static final int conpressing = 2131559154;
    public static final int conpressing_failed = 2131559155;
    public static final int comment = 2131558820;
    public static final int commit = 2131559035;
    public static final int commiting = 2131558939;
    public static final int complete = 2131559152;
    public static final int content_description_icon = 2131558421;
    public static final int crop = 2131559149;
    public static final int croppedImageDesc = 2131559151;
    /**
     * confirm_password_hint (2131559061) lies between password_hint (2131559060) and
     * same_password_hint (2131559062), although the three are declared in different places.
     */
    public static final int confirm_password_hint = 2131559061;
    public static final int confirm_newpassword = 2131559065;
    public static final int category = 2131559277;
    public static final int conversion = 2131558918;
    public static final int course_content_info = 2131559287;
    public static final int course_evaluate = 2131559031;
    public static final int data_size_of_course = 2131558851;
    public static final int decode_image_error = 2131559207;
    public static final int debug_settings = 2131559222;
    /**
     * The five default_page_number_indicator_ fields are declared in value order, 2131558681
     * through 2131558685, directly after finish at 2131558686... no, before it: finish, at
     * 2131558686, immediately follows them numerically.
     */
    public static final int default_page_number_indicator_text_template = 2131558681;
    public static final int default_page_number_indicator_start_button_text = 2131558682;
    public static final int default_page_number_indicator_end_button_text = 2131558683;
    public static final int default_page_number_indicator_previous_button_text = 2131558684;
    public static final int default_page_number_indicator_next_button_text = 2131558685;
    /**
     * delete (2131559248) follows select_mode (2131559247) numerically. delete_all_download,
     * declared next, is far lower at 2131558849.
     */
    public static final int delete = 2131559248;
    public static final int delete_all_download = 2131558849;
    public static final int delete_applaud_failed = 2131559135;
    public static final int detail_user_name = 2131558855;
    public static final int detected_you_havenot_verify_email = 2131559202;
    public static final int dialog_cancel = 2131558840;
    public static final int dialog_confirm = 2131558839;
    public static final int dialog_delete_title = 2131558836;
    public static final int dialog_detail = 2131558837;
    public static final int dialog_detail_delete_all = 2131558838;
    /**
     * dicuss_deleted (2131558871) and discuss_have_deleted (2131559195) are distinct fields with
     * distinct values, despite their similar names. Callers must pick the exact identifier they
     * need.
     */
    public static final int dicuss_deleted = 2131558871;
    public static final int discuss = 2131558821;
    public static final int delete_failed = 2131559216;
    public static final int discuss_comment_delete_content = 2131559199;
    public static final int discuss_delete_content = 2131559198;
    public static final int discuss_delete_title = 2131559197;
    public static final int discuss_detail = 2131559136;
    public static final int discuss_detail_title = 2131559236;
    public static final int discuss_have_deleted = 2131559195;
    public static final int discuss_input_hint = 2131558854;
    public static final int donot_have_learned_course = 2131559157;
    public static final int donot_have_learning_course = 2131559158;
    public static final int donot_know = 2131558935;
    public static final int definition_hint_content = 2131559276;
    /**
     * downloadManage uses camelCase while most neighbours use underscores. Either style is just an
     * identifier to Java; it holds 2131559237.
     */
    public static final int downloadManage = 2131559237;
    /**
     * The plain download_ status fields take the nine values 2131558628 through 2131558636:
     * waiting 628, error 629, success 630, running 631, paused 632, unknow_error 633,
     * insufficient_space 634, wait_network 635, wait_storage_device 636. download_fail
     * (2131558425) and download (2131558424) lie well outside that run.
     */
    public static final int download_error = 2131558629;
    public static final int download_fail = 2131558425;
    public static final int download_insufficient_space_error = 2131558634;
    public static final int download_paused = 2131558632;
    public static final int download_running = 2131558631;
    public static final int download_success = 2131558630;
    public static final int download_unknow_error = 2131558633;
    /**
     * The app-update fields cluster from 2131559175 upward. Examples are
     * download_update_in_background 2131559175, downloading_updating 2131559176,
     * downloading_failure 2131559177, downloading_cancel 2131559178, and the click_install and
     * click_retry pair at 2131559179 and 2131559180.
     */
    public static final int download_update_in_background = 2131559175;
    public static final int download_wait_network = 2131558635;
    public static final int download_wait_storage_device = 2131558636;
    public static final int download_waiting = 2131558628;
    public static final int download = 2131558424;
    public static final int download_click_retry = 2131559180;
    public static final int download_click_install = 2131559179;
    /**
     * drawer_open (2131558778) and drawer_close (2131558779) are split by another declaration but
     * stay adjacent in value.
     */
    public static final int drawer_open = 2131558778;
    public static final int download_notification = 2131558968;
    public static final int drawer_close = 2131558779;
    public static final int detail = 2131558816;
    /**
     * The six download_course_ and download_lecture_ actions are interleaved in the file. Their
     * values group them by kind instead: course continue, delete and pause take 2131559252 to
     * 2131559254, and lecture continue, delete and pause take 2131559255 to 2131559257.
     */
    public static final int download_lecture_delete = 2131559256;
    public static final int download_lecture_continue = 2131559255;
    /**
     * downloaded (2131559245) is declared before downloading (2131559244), the reverse of their
     * numeric order. available_size (2131559246) comes next in value.
     */
    public static final int downloaded = 2131559245;
    public static final int downloading = 2131559244;
    public static final int download_lecture_pause = 2131559257;
    public static final int download_course_delete = 2131559253;
    public static final int download_course_continue = 2131559252;
    public static final int downloading_updating = 2131559176;
    public static final int download_course_pause = 2131559254;
    public static final int downloading_failure = 2131559177;
    public static final int downloading_cancel = 2131559178;
    public static final int dropbox = 2131558739;
    public static final int douban = 2131558729;
    public static final int edittext_content_can_not_be_null = 2131559269;
    public static final int evaluate_course = 2131559032;
    public static final int expired_date = 2131559229;
    public static final int enroll_course = 2131558877;
    public static final int email_binding = 2131558926;
    public static final int email_button_resend_email = 2131559017;
    public static final int email_button_send_email = 2131559016;
    public static final int email_have_not_enter = 2131559014;
    /**
     * At least four fields have near-identical names and separate values: email_invalid
     * 2131559126, email_not_valid 2131559018, email_address_invalid 2131559100 and
     * error_invalid_email 2131559079. Choosing among them is purely by identifier.
     */
    public static final int email_invalid = 2131559126;
    public static final int email_must_verify_onlogin = 2131558875;
    public static final int email_need_verify = 2131559012;
    public static final int email_need_verify_after_enter = 2131559015;
    public static final int email_not_valid = 2131559018;
    /**
     * email_not_valified (2131559128) and email_notverified (2131559011) are separate constants.
     * Each must be referenced by its exact spelling.
     */
    public static final int email_not_valified = 2131559128;
    public static final int email_notverified = 2131559011;
    public static final int email_verified = 2131559013;
    public static final int email = 2131558724;
    public static final int email_modify_failed = 2131559019;
    public static final int email_modify_success = 2131559020;
    public static final int email_address_invalid = 2131559100;
    public static final int email_already_register = 2131559102;
    public static final int email_used = 2131559021;
    public static final int enroll_course_fail = 2131558879;
    public static final int enroll_course_success = 2131558878;
    public static final int encountered_error_message = 2131558808;
    public static final int enrolling_course = 2131558882;
    public static final int enter_captcha = 2131558963;
    public static final int enter_correct_phone_or_email = 2131559124;
    public static final int ensure = 2131558419;
    public static final int enter_email = 2131559001;
    public static final int enter_job = 2131559000;
    public static final int enter_name = 2131558999;
    public static final int enter_new_discuss = 2131559267;
    public static final int enter_new_password = 2131559129;
    public static final int enter_new_password_confirm = 2131559130;
    public static final int enter_password = 2131559002;
    public static final int enter_phone = 2131559004;
    public static final int enter_phone_or_email = 2131559120;
    /**
     * The error_ validation fields use the seven values 2131559079 through 2131559085. In value
     * order they are invalid_email, invalid_phone_number, password_contains_blank,
     * invalid_password, password_too_long, incorrect_password, field_required, which differs from
     * the order declared here.
     */
    public static final int error_field_required = 2131559085;
    public static final int error_invalid_email = 2131559079;
    public static final int error_incorrect_password = 2131559084;
    public static final int error_invalid_password = 2131559082;
    public static final int error_invalid_phone_number = 2131559080;
    public static final int error_password_contains_blank = 2131559081;
    public static final int error_password_too_long = 2131559083;
    public static final int error_username = 2131559116;
    public static final int evaluate = 2131558817;
    public static final int evaluate_failed = 2131559038;
    public static final int evaluate_hint = 2131559034;
    public static final int evaluate_only_after_enrolled = 2131559214;
    public static final int evaluate_success = 2131559037;
    public static final int evaluation = 2131558910;
    public static final int evernote = 2131558731;
    /**
     * female (2131558777) is declared far from male (2131558776), yet the two are adjacent in
     * value.
     */
    public static final int female = 2131558777;
    public static final int facebook = 2131558720;
    public static final int facebookmessenger = 2131558757;
    public static final int feedback = 2131558976;
    public static final int file_too_large = 2131558946;
    public static final int finish = 2131558686;
    public static final int fixedAspectRatio = 2131559143;
    public static final int flickr = 2131558737;
    public static final int file_not_exist = 2131558947;
    public static final int force_update_promote = 2131559183;
    public static final int force_update_toast = 2131559184;
    public static final int forget_password = 2131559092;
    public static final int foursquare = 2131558734;
    public static final int find_password = 2131559127;
    public static final int free = 2131559133;
    public static final int got_redenvelope = 2131559228;
    public static final int gender = 2131558925;
    public static final int go_set = 2131559274;
    public static final int google_plus_client_inavailable = 2131558705;
    public static final int goal = 2131559047;
    public static final int get_it = 2131559275;
    public static final int googleplus = 2131558733;
    public static final int hardware_acceleration_error_message = 2131558813;
    public static final int hardware_acceleration_error_title = 2131558812;
    public static final int has_expired = 2131559230;
    public static final int have_clear_histroy = 2131558989;
    public static final int have_no_comment = 2131559208;
    public static final int have_no_discuss = 2131559209;
    public static final int have_send_email = 2131558961;
    public static final int hello = 2131558432;
    public static final int hello_world = 2131558764;
    /**
     * The home_ fields form two runs: homepage, play_history and more at 2131559283 to 2131559285,
     * and the slogans at 2131559290 to 2131559293. course_content_info, number_of_studying,
     * provider_name and category_name sit between them.
     */
    public static final int home_homepage = 2131559283;
    public static final int home_more = 2131559285;
    public static final int home_more_main_slogan = 2131559290;
    public static final int home_more_slogan1 = 2131559291;
    public static final int home_more_slogan2 = 2131559292;
    public static final int home_more_slogan3 = 2131559293;
    public static final int home_play_history = 2131559284;
    /**
     * hour_unit (2131559166) and minute_unit (2131559167) are adjacent in value but declared far
     * apart.
     */
    public static final int hour_unit = 2131559166;
    public static final int in_app_activity = 2131559280;
    public static final int instagram = 2131558741;
    public static final int instagram_client_inavailable = 2131558708;
    public static final int instapaper_pwd = 2131558753;
    public static final int install = 2131559185;
    public static final int install_alipay = 2131558430;
    public static final int install_msp = 2131558429;
    public static final int instapaper_email = 2131558752;
    public static final int instapager_email_or_password_incorrect = 2131558756;
    public static final int instapager_login_html = 2131558673;
    public static final int instapaper = 2131558751;
    public static final int instapaper_login = 2131558754;
    public static final int instapaper_logining = 2131558755;
    public static final int instructor_hint = 2131559142;
    public static final int into_course = 2131559265;
    public static final int invalid_location = 2131558809;
    public static final int invalid_captcha = 2131559112;
    /**
     * The capital C in invite_Code_used is part of the name. The invite_ fields hold 2131559189 to
     * 2131559192, with course_introduce_start_study at 2131559188 just below.
     */
    public static final int invite_Code_used = 2131559191;
    public static final int invite_activity_title = 2131559190;
    public static final int invite_failed = 2131559192;
    public static final int invite_input_invite_code = 2131559189;
    public static final int welsadex_do_not_know_why_try_again = 2131558802;
    public static final int welsadex_recharge = 2131559273;
    public static final int welsadex_motto = 2131558982;
    public static final int job = 2131558928;
    public static final int kaixin = 2131558723;
    public static final int kakaostory = 2131558746;
    public static final int kakaostory_client_inavailable = 2131558712;
    public static final int kakaotalk_client_inavailable = 2131558711;
    public static final int kakaotalk = 2131558745;
    /**
     * The keyshare_download_ fields fill 2131558601 to 2131558627 and 2131558637 to 2131558669.
     * The nine plain download_ status values, 2131558628 to 2131558636, fall in the gap between
     * those two stretches.
     */
    public static final int keyshare_download_button_cancel_download = 2131558622;
    public static final int keyshare_download_button_queue_for_wifi = 2131558621;
    public static final int keyshare_download_button_start_now = 2131558623;
    public static final int keyshare_download_cancel_running_download = 2131558667;
    public static final int keyshare_download_delete_download = 2131558663;
    public static final int keyshare_download_deselect_all = 2131558669;
    public static final int keyshare_download_dialog_cannot_resume = 2131558658;
    public static final int keyshare_download_dialog_failed_body = 2131558650;
    public static final int keyshare_download_dialog_file_already_exists = 2131558659;
    public static final int keyshare_download_dialog_file_missing_body = 2131558655;
    public static final int keyshare_download_dialog_insufficient_space_on_cache = 2131558657;
    public static final int keyshare_download_dialog_insufficient_space_on_external = 2131558656;
    public static final int keyshare_download_dialog_media_not_found = 2131558660;
    public static final int keyshare_download_dialog_paused_body = 2131558652;
    public static final int keyshare_download_dialog_queued_body = 2131558654;
    public static final int keyshare_download_dialog_running_body = 2131558651;
    public static final int keyshare_download_dialog_title_not_available = 2131558649;
    public static final int keyshare_download_dialog_title_queued_body = 2131558653;
    public static final int keyshare_download_download_error = 2131558648;
    public static final int keyshare_download_download_menu_sort_by_date = 2131558642;
    public static final int keyshare_download_download_menu_sort_by_size = 2131558641;
    public static final int keyshare_download_download_no_application_title = 2131558661;
    public static final int keyshare_download_download_paused = 2131558645;
    public static final int keyshare_download_download_queued = 2131558643;
    public static final int keyshare_download_download_running = 2131558644;
    public static final int keyshare_download_download_success = 2131558647;
    public static final int keyshare_download_download_title = 2131558638;
    public static final int keyshare_download_download_unknown_error = 2131558646;
    public static final int keyshare_download_download_unknown_title = 2131558611;
    public static final int keyshare_download_download_waiting = 2131558637;
    public static final int keyshare_download_keep_queued_download = 2131558666;
    public static final int keyshare_download_missing_title = 2131558640;
    public static final int keyshare_download_no_downloads = 2131558639;
    public static final int keyshare_download_notification_download_complete = 2131558614;
    public static final int keyshare_download_notification_download_failed = 2131558615;
    public static final int keyshare_download_notification_downloading = 2131558626;
    public static final int keyshare_download_notification_filename_extras = 2131558613;
    public static final int keyshare_download_notification_filename_separator = 2131558612;
    public static final int keyshare_download_notification_mutiple_files = 2131558627;
    public static final int keyshare_download_notification_need_wifi_for_size = 2131558616;
    public static final int keyshare_download_pause_download = 2131558664;
    public static final int keyshare_download_paused = 2131558625;
    /**
     * Each permlab_ field is one below its matching permdesc_ field. For downloadManager the pair
     * is 2131558601 and 2131558602, and accessAllDownloads ends the pattern at 2131558609 and
     * 2131558610.
     */
    public static final int keyshare_download_permdesc_accessAllDownloads = 2131558610;
    public static final int keyshare_download_permdesc_downloadCacheNonPurgeable = 2131558608;
    public static final int keyshare_download_permdesc_downloadCompletedIntent = 2131558606;
    public static final int keyshare_download_permdesc_downloadManager = 2131558602;
    public static final int keyshare_download_permdesc_downloadManagerAdvanced = 2131558604;
    public static final int keyshare_download_permlab_accessAllDownloads = 2131558609;
    public static final int keyshare_download_permlab_downloadCacheNonPurgeable = 2131558607;
    public static final int keyshare_download_permlab_downloadCompletedIntent = 2131558605;
    public static final int keyshare_download_permlab_downloadManager = 2131558601;
    public static final int keyshare_download_permlab_downloadManagerAdvanced = 2131558603;
    public static final int keyshare_download_remove_download = 2131558662;
    public static final int keyshare_download_resume_download = 2131558665;
    public static final int keyshare_download_retry_download = 2131558668;
    public static final int keyshare_download_waite_for_notwork = 2131558624;
    public static final int keyshare_download_wifi_recommended_body = 2131558620;
    public static final int keyshare_download_wifi_recommended_title = 2131558619;
    public static final int keyshare_download_wifi_required_body = 2131558618;
    public static final int keyshare_download_wifi_required_title = 2131558617;
    /**
     * Declared alphabetically, the keyshare_utils_ size units run in ascending-size order by
     * value: byte 2131558674, kilobyte 675, megabyte 676, gigabyte 677, terabyte 678, petabyte
     * 679, then fileSizeSuffix at 2131558680.
     */
    public static final int keyshare_utils_byteShort = 2131558674;
    public static final int keyshare_utils_fileSizeSuffix = 2131558680;
    public static final int keyshare_utils_gigabyteShort = 2131558677;
    public static final int keyshare_utils_kilobyteShort = 2131558675;
    public static final int keyshare_utils_megabyteShort = 2131558676;
    public static final int keyshare_utils_petabyteShort = 2131558679;
    public static final int keyshare_utils_terabyteShort = 2131558678;
    /**
     * The lecture_study_ fields form two separate runs. The detail titles (about, note, discuss)
     * take 2131558842 to 2131558844. mark_complete, mark_studying, next_lecture and last_lecture
     * take 2131558952 to 2131558955.
     */
    public static final int lecture_study_lecture_detail_title_about = 2131558842;
    public static final int lecture_study_lecture_detail_title_note = 2131558843;
    public static final int lector = 2131558936;
    public static final int lecture_study_mark_complete = 2131558952;
    public static final int lecture_study_mark_studying = 2131558953;
    public static final int lecture_study_lecture_detail_title_discuss = 2131558844;
    public static final int lecture_study_next_lecture = 2131558954;
    public static final int lecture_study_last_lecture = 2131558955;
    public static final int level = 2131559050;
    /**
     * Declared alphabetically as advanced, all, basic, medium, the level_ fields hold all
     * 2131559042, basic 2131559043, medium 2131559044, advanced 2131559045. Numeric order is
     * therefore the only one that follows increasing level.
     */
    public static final int level_advanced = 2131559045;
    public static final int level_all = 2131559042;
    public static final int level_basic = 2131559043;
    public static final int level_medium = 2131559044;
    public static final int line = 2131558747;
    public static final int line_client_inavailable = 2131558710;
    public static final int linkedin = 2131558732;

    public static final int list_friends = 2131558694;
    public static final int listener = 2131559048;
    public static final int loadfailed = 2131558951;
    public static final int loading = 2131558431;
    public static final int locked = 2131558791;

    /**
     * loginfailure (2131558874), loginSuccess (2131558873) and login_success (2131559118) are
     * three distinct identifiers. The last two differ in spelling and case, and each resolves to
     * its own number.
     */
    public static final int loginfailure = 2131558874;
    public static final int local_file_not_exist = 2131558959;
    public static final int local_file_not_exists_play_online = 2131558958;
    public static final int lock = 2131558805;
    public static final int login_success = 2131559118;
    public static final int look_over_red_envelope = 2131559233;
    /**
     * not_supported_lecture_type (2131559232) and not_supported_lecture_type_please_update_app
     * (2131559268) are separate fields. Code that wants the longer message must name it
     * explicitly.
     */
    public static final int not_supported_lecture_type = 2131559232;
    public static final int not_supported_lecture_type_please_update_app = 2131559268;
    public static final int loginSuccess = 2131558873;

    public static final int login_or_regist = 2131558766;
    public static final int login_progress_signing_in = 2131559076;
    public static final int login_through_keyshrare_account = 2131559091;
    public static final int login_through_qq = 2131559095;
    public static final int login_through_wechat = 2131559094;
    public static final int login_through_weibo = 2131559096;
    public static final int logining = 2131559087;
    public static final int logout_toast = 2131558960;
    public static final int logouting = 2131558940;
    public static final int mail_or_phone = 2131559115;
    public static final int male = 2131558776;
    public static final int mingdao = 2131558744;
    /**
     * The three menu_title fields are numbered in step with their suffixes: 2131558827,
     * 2131558828, 2131558829.
     */
    public static final int menu_title1 = 2131558827;
    public static final int menu_title2 = 2131558828;
    public static final int menu_title3 = 2131558829;
    public static final int massage_list = 2131558950;
    public static final int minute_unit = 2131559167;
    public static final int mobile_number = 2131559097;
    public static final int modify_age = 2131559003;
    public static final int modify_avatar_error = 2131558945;
    /**
     * The modify_ status fields are not contiguous with modifying. modifying is 2131558938,
     * modify_success 2131558941 and modify_failed 2131558942; modify_password and modify_info sit
     * elsewhere.
     */
    public static final int modify_password = 2131558919;
    public static final int modify_success = 2131558941;
    public static final int modify_failed = 2131558942;
    public static final int modify_info = 2131558914;
    public static final int modifying = 2131558938;
    public static final int multi_share = 2131558690;
    public static final int message_center = 2131558921;
    public static final int mingdao_share_content = 2131558760;
    public static final int network_exception_wait_and_retry = 2131558957;
    public static final int network_not_connected = 2131558775;
    public static final int need_enroll_course = 2131559215;
    /**
     * no (2131558835) is one above yes (2131558834), which is declared near the end of the class.
     */
    public static final int no = 2131558835;

    public static final int newPassword = 2131559064;
    public static final int next_button_label = 2131559295;
    public static final int next_step = 2131559121;
    public static final int neteasemicroblog = 2131558728;
    public static final int nickname = 2131558924;
    public static final int normal = 2131558964;
    /**
     * not_Verify (2131559010) and not_verify (2131558913), declared lower down, differ only by the
     * case of one letter. Java treats them as unrelated fields.
     */
    public static final int not_Verify = 2131559010;

    public static final int not_login_tip = 2131558798;
    public static final int note = 2131558819;
    public static final int note_input_hint = 2131558857;
    public static final int num_lectures = 2131558850;
    public static final int number_of_studying = 2131559286;
    public static final int no_binding = 2131558932;
    public static final int no_downloaded_content = 2131559270;
    public static final int no_lecture_to_continue = 2131559281;
    public static final int no_lecture_to_pause = 2131559282;
    public static final int pay_alipay = 2131558889;
    public static final int no_evalute = 2131559139;
    public static final int no_message = 2131559138;
    public static final int no_network = 2131558912;
    public static final int no_relative_course = 2131559059;
    public static final int no_search_result = 2131559058;
    public static final int no_network_retry = 2131558956;
    public static final int no_update = 2131559140;

    /**
     * ok holds 2131558810, ok_got_it 2131558806 and upomp_lthj_ok 2131558530. These are three
     * separate constants to choose between.
     */
    public static final int ok = 2131558810;
    public static final int ok_got_it = 2131558806;
    public static final int oldPassword = 2131559066;
    public static final int oldpassword_error = 2131559069;

    public static final int share_format = 2131559039;
    public static final int share_qq = 2131558825;
    public static final int share_wechat_moments = 2131558822;
    public static final int once_more_exit = 2131559033;
    public static final int other = 2131558973;
    
    /**
     * The please_enter_ profile prompts run in value from nickname 2131559005 through phone, email
     * and job to age 2131559009. The enter_ and modify_age fields fill 2131558999 to 2131559004
     * just below them.
     */
    public static final int please_enter_age = 2131559009;
    public static final int password_hint = 2131559060;
    public static final int password_tip = 2131559078;
    public static final int pause_all_download = 2131558847;
    public static final int pause_download = 2131558670;
    public static final int pause_waite_for_wifi = 2131559165;
    public static final int pay = 2131559231;
    public static final int personal_center = 2131558767;
    public static final int phone_binding = 2131558927;
    /**
     * The phone_ binding fields take 2131559023 to 2131559030 and the email_ binding fields take
     * 2131559011 to 2131559021. today_frequency_limited, at 2131559022, sits between the two
     * groups.
     */
    public static final int phone_button_send_captcha = 2131559023;
    public static final int phone_have_bind_and_not_verify = 2131559026;
    public static final int phone_have_bind_and_verify = 2131559025;
    public static final int phone_have_not_enter = 2131559024;
    public static final int phone_is_not_valid = 2131559029;
    public static final int phone_is_binded = 2131559028;
    public static final int phone_modify_success = 2131559030;
    public static final int phone_number_already_register = 2131559101;
    public static final int phone_please_enter_correct_phone = 2131559027;
    public static final int pick_image = 2131559219;
    public static final int pick_image_error = 2131559218;
    public static final int pinterest = 2131558736;
    public static final int pinterest_client_inavailable = 2131558707;
    public static final int play_video = 2131559241;
    /**
     * The player_ fields take 2131558799, 2131558800, 2131558801 and 2131558803. The value
     * 2131558802 between them belongs to a differently prefixed field declared earlier.
     */
    public static final int player_play = 2131558799;
    public static final int player_play_error = 2131558800;
    public static final int player_replay = 2131558801;
    public static final int player_version_error = 2131558803;
    public static final int please_bind_phone_or_email = 2131559068;
    public static final int please_enroll_participate_course = 2131559272;
    public static final int please_enter = 2131558934;
    public static final int please_enter_cotent = 2131559036;
    public static final int please_enter_email = 2131559007;
    public static final int please_enter_job = 2131559008;
    public static final int please_enter_nickname = 2131559005;
    public static final int please_enter_password = 2131559067;
    public static final int please_enter_phone = 2131559006;
    public static final int please_enter_phone_code = 2131559103;
    public static final int please_input_feedback_address = 2131558993;
    public static final int please_input_feedback_content = 2131558992;
    public static final int please_input_recharge_amount = 2131558907;
    public static final int please_install_wx = 2131559261;
    public static final int please_select = 2131558933;
    public static final int please_verify_email_first = 2131559201;
    public static final int please_verify_phone_first = 2131559200;
    public static final int please_wait = 2131559123;
    public static final int pocket = 2131558750;
    public static final int post_reply = 2131559137;
    public static final int preparation = 2131559049;
    public static final int preview = 2131558845;
    public static final int provider = 2131559053;
    public static final int processing = 2131558423;
    public static final int progress = 2131558937;
    
    /**
     * prompt_email and prompt_password (2131559071, 2131559072) begin a run of sign-in fields that
     * continues through the action_sign_in_ pair, action_forgot_password,
     * login_progress_signing_in, regis_progress and password_tip at 2131559078.
     */
    public static final int prompt_email = 2131559071;
    public static final int prompt_password = 2131559072;
    public static final int provider_introduce = 2131558949;
    public static final int provider_name = 2131559288;
    /**
     * pull_to_refresh (2131558696), release_to_refresh (2131558697) and refreshing (2131558698)
     * are consecutive. refresh itself is unrelated at 2131558422.
     */
    public static final int pull_to_refresh = 2131558696;
    public static final int qq_client_inavailable = 2131558706;
    public static final int quit_loggin = 2131558922;

    public static final int qq = 2131558735;
    public static final int qzone = 2131558716;
    
    public static final int refresh = 2131558422;
    public static final int refreshing = 2131558698;

    public static final int redo = 2131558428;
    public static final int region = 2131558930;
    public static final int regis_by_mail = 2131559099;
    public static final int regis_progress = 2131559077;
    public static final int regis_rapidly = 2131559093;
    public static final int regist_red_content = 2131559235;
    public static final int registerSuccess = 2131558876;
    public static final int register_agrement_tip = 2131559223;
    public static final int register_failed = 2131559117;
    public static final int release_to_refresh = 2131558697;
    public static final int renren = 2131558722;
    public static final int reply = 2131558856;
    public static final int resent_phone_code = 2131559105;
    public static final int reset_password_email_hint = 2131559122;
    public static final int reset_password_success = 2131559131;
    public static final int resume_all_download = 2131558848;
    public static final int resume_download = 2131558671;
    public static final int retry = 2131559186;
    public static final int retry_download = 2131558672;
    public static final int ringtone_error = 2131558786;
    public static final int ringtone_set = 2131558787;
    public static final int rotate = 2131559150;
    public static final int relative_course = 2131559051;
    public static final int rank = 2131559278;
    public static final int same_password_hint = 2131559062;
    public static final int save_string = 2131558998;
    public static final int second = 2131559106;
    public static final int share_qzone = 2131558824;
    public static final int select_a_friend = 2131558700;
    public static final int select_one_plat_at_least = 2131558693;
    public static final int select_mode = 2131559247;
    public static final int section_title_section_display_pos = 2131558997;
    public static final int seek = 2131558804;
    public static final int select_server = 2131558978;
    public static final int share = 2131558689;
    public static final int share_weibo = 2131558826;
    public static final int send = 2131558867;
    /**
     * The field declared across these two lines is send_fail. Java accepts the line break because
     * whitespace of any kind may separate the type and the name.
     */
    public static final int
            send_fail = 2131558996;
    /**
     * send_failed (2131558870), send_fail (2131558996) and send_failed_please_retry (2131559125)
     * are three different constants. send, sending and send_success fill 2131558867 to 2131558869
     * beside send_failed.
     */
    public static final int send_failed = 2131558870;
    public static final int send_success = 2131558869;
    public static final int sending = 2131558868;
    public static final int send_feed_back_success = 2131558994;
    public static final int send_failed_please_retry = 2131559125;
    /**
     * The sending_ verification fields, together with invalid_captcha and verify_failed, occupy
     * 2131559107 to 2131559113 in the order phone code, email, success, fail, frequency limit,
     * invalid captcha, verify failed.
     */
    public static final int sending_captcha_frequency_limited = 2131559111;
    public static final int sending_email_verify = 2131559108;
    public static final int sending_phone_verify_code = 2131559107;
    public static final int sending_phone_verify_code_fail = 2131559110;
    public static final int sending_phone_verify_code_success = 2131559109;
    public static final int service_error = 2131559114;
    public static final int set_new_password = 2131559271;
    public static final int set_password_failed = 2131558944;
    public static final int set_password_success = 2131558943;
    public static final int settings = 2131558920;
    public static final int settings_auto_play_next_lecture = 2131558991;
    public static final int shake2share = 2131558699;
    public static final int share_failed = 2131558695;
    public static final int share_canceled = 2131558692;
    public static final int share_completed = 2131558691;
    public static final int share_to = 2131558688;
    public static final int share_to_mingdao = 2131558761;
    public static final int share_to_qq = 2131558759;
    public static final int share_wechat_friends = 2131558823;
    
    public static final int share_to_qzone = 2131558758;
    public static final int share_to_qzone_default = 2131558762;
    public static final int share_url = 2131559041;
    public static final int sharing = 2131558687;
    public static final int shortmessage = 2131558725;
    public static final int showGuidelines = 2131559148;
    public static final int signature = 2131558931;
    public static final int sinaweibo = 2131558714;
    public static final int skip_button_label = 2131559296;
    public static final int sohumicroblog = 2131558726;
    public static final int sohusuishenkan = 2131558727;
    public static final int start_all_download = 2131558846;
    public static final int student_num_hint = 2131559141;
    public static final int summary = 2131559046;
    public static final int sure_to_clear_history = 2131558990;
    public static final int sure_to_delete_course = 2131559172;
    /**
     * The surface_ modes take 2131558793 to 2131558797 in the order best_fit, fit_horizontal,
     * fit_vertical, fill, original. locked and unlocked sit just below at 2131558791 and
     * 2131558792.
     */
    public static final int surface_best_fit = 2131558793;
    public static final int surface_fill = 2131558796;
    public static final int surface_fit_horizontal = 2131558794;
    public static final int surface_fit_vertical = 2131558795;
    public static final int surface_original = 2131558797;
    public static final int tencentweibo = 2131558715;
    public static final int the_cache = 2131558969;
    public static final int tip = 2131558995;
    /**
     * title is 2131558789 and time_0, declared after it, is one lower at 2131558788.
     */
    public static final int title = 2131558789;
    public static final int time_0 = 2131558788;
    public static final int title_activity_login = 2131559070;
    public static final int title_activity_personal_info = 2131558790;
    /**
     * The title_ screen names cluster between 2131558768 and 2131558774. The value 2131558770
     * inside that span is held by app_unknown_error, declared elsewhere.
     */
    public static final int title_discover = 2131558773;
    public static final int title_discover_course = 2131558772;
    public static final int title_learned_course = 2131558769;
    public static final int title_learning_apps = 2131558774;
    public static final int title_learning_course = 2131558768;
    public static final int title_my_course = 2131558771;
    public static final int today_frequency_limited = 2131559022;
    public static final int track_text = 2131558815;
    public static final int tumblr = 2131558738;
    public static final int twitter = 2131558721;
    public static final int unlocked = 2131558792;
    public static final int unseekable_stream = 2131558814;
    public static final int use = 2131559156;
    public static final int use_login_button = 2131558763;
    /**
     * The use_mobile_data_ fields take 2131559159 to 2131559163. pause_waite_for_wifi (2131559165)
     * and video (2131559164) follow numerically.
     */
    public static final int use_mobile_data_promt = 2131559159;
    public static final int update_promote = 2131559174;
    /**
     * Declared as genre, album, artist, these three hold the reverse numeric order: artist
     * 2131558783, album 2131558784, genre 2131558785.
     */
    public static final int unknown_genre = 2131558785;
    public static final int unknown_album = 2131558784;
    public static final int unknown_artist = 2131558783;
    public static final int user_agrement_url = 2131559224;
    public static final int user_not_exist = 2131559132;
    public static final int use_mobile_data_promt_content = 2131559160;
    public static final int use_mobile_data_promt_content_no_value = 2131559161;
    public static final int use_mobile_data_watch_video = 2131559162;
    public static final int use_mobile_data_watch_video_toast = 2131559163;
    public static final int user_agreement = 2131558977;
    public static final int vkontakte = 2131558740;
    public static final int volume = 2131558807;
    
    public static final int user_phone_traffic = 2131558965;
    public static final int userid_found = 2131559086;
    public static final int user_mobile_data_download = 2131558966;

    public static final int verifying = 2131559203;
    public static final int verify_failed = 2131559113;
    public static final int video = 2131559164;
    /**
     * The video quality and definition fields take 2131558984 to 2131558988, from video_setting up
     * to video_download_definition_pick_title. The video_quality_ sd, hd and super_hd fields below
     * take 2131559262 to 2131559264 in that order.
     */
    public static final int video_download_definition_pick_title = 2131558988;
    public static final int video_download_quality = 2131558985;
    public static final int video_online_definition_pick_title = 2131558987;
    public static final int video_online_quality = 2131558986;

    public static final int video_quality_hd = 2131559263;
    public static final int video_quality_sd = 2131559262;
    public static final int video_quality_super_hd = 2131559264;
    public static final int video_setting = 2131558984;
    public static final int wechat_client_inavailable = 2131558704;
    public static final int wechatfavorite = 2131558719;

    public static final int wechat = 2131558717;
    public static final int wechatmoments = 2131558718;

    public static final int we_have_send_captcha = 2131558962;
    public static final int weibo_oauth_regiseter = 2131558701;
    public static final int weibo_share_format = 2131559040;
    public static final int weibo_upload_content = 2131558703;
    public static final int website = 2131558702;
    public static final int whatsapp = 2131558749;
    public static final int whatsapp_client_inavailable = 2131558713;
    public static final int widget_name = 2131558811;
    /**
     * The xlistview_ fields run from the header pair (2131558858, 2131558859) through the footer
     * pair (2131558860, 2131558861) to loading and loadfailed (2131558862, 2131558863). today,
     * yestoday and beforeYestoday continue at 2131558864 to 2131558866.
     */
    public static final int xlistview_footer_hint_normal = 2131558860;
    public static final int xlistview_footer_hint_ready = 2131558861;
    public static final int xlistview_header_hint_normal = 2131558858;
    public static final int xlistview_header_hint_ready = 2131558859;
    public static final int xlistview_hint_loadfailed = 2131558863;
    public static final int xlistview_hint_loading = 2131558862;

    public static final int yes = 2131558834;
    public static final int yestoday = 2131558865;
    public static final int yuan = 2131559225;
    public static final int yixin = 2131558742;
    public static final int yixin_client_inavailable = 2131558709;
    public static final int yixinmoments = 2131558743;
    /**
     * you_have_already_binded (2131559220) and you_have_already_binded_phone (2131559221) are
     * adjacent in value but separated by three declarations.
     */
    public static final int you_have_already_binded = 2131559220;
    public static final int you_have_no_learning_course = 2131559205;
    public static final int you_have_no_learned_course = 2131559206;
    public static final int you_have_already_binded_phone = 2131559221;
    public static final int you_havenot_check_anyone_course = 2131559249;
    public static final int you_havenot_check_anyone_lecture = 2131559250;
    public static final int youdao = 2131558730;
    
    /**
     * From here to the end the declarations stop following name order. Entries are appended in
     * loose groups, and the same numbering pattern as above applies.
     */
    public static final int not_verify = 2131558913;
    public static final int about = 2131558974;
    public static final int check_update = 2131558975;
    public static final int recharge = 2131558906;
    public static final int my_red_envelope = 2131558916;
    /**
     * beforeYestoday (2131558866) is declared before today (2131558864). yestoday, declared
     * earlier in the class, fills 2131558865 between them.
     */
    public static final int beforeYestoday = 2131558866;
    public static final int today = 2131558864;
    public static final int course_introduce = 2131558948;
    public static final int course_study_continue = 2131558852;
    public static final int course_detail = 2131559052;
    public static final int course_info = 2131559054;
    public static final int search_result = 2131559055;
    public static final int search_activity = 2131559056;
    public static final int search_hint = 2131559057;
    public static final int push_message = 2131558967;
    
    public static final int title_crop_image = 2131559153;
    
    public static final int lecture = 2131558872;
    
    /**
     * The pay_ fields use 2131558880 through 2131558903, with one exception: 2131558882 belongs to
     * enrolling_course. pay_success at 2131558880 is the lowest and
     * pay_current_pay_method_not_enough at 2131558903 the highest.
     */
    public static final int pay_input_error = 2131558895;
    public static final int pay_still_need_to_pay = 2131558894;

    
    public static final int pay_confirming = 2131558896;
    public static final int pay_recharge_success = 2131558897;
    public static final int pay_recharge_fail = 2131558898;
    public static final int pay_please_select_pay_method = 2131558899;
    /**
     * pay_current_pay_method_not_enough (2131558903) and pay_current_pay_method_enough
     * (2131558900) are three apart in value. pay_verify_pay_result and pay_with_envelope lie
     * between them.
     */
    public static final int pay_current_pay_method_not_enough = 2131558903;
    public static final int pay_current_pay_method_enough = 2131558900;
    public static final int pay_verify_pay_result = 2131558901;
    
    public static final int pay_unsuccess_retrun_code = 2131558883;
    
    public static final int pay_success = 2131558880;
    
    public static final int pay_get_cporderno_fail = 2131558881;
    
    /**
     * pay_yuan (2131558888), yuan (2131559225) and balance_yuan (2131558908) are three separate
     * constants whose names share a suffix.
     */
    public static final int pay_yuan = 2131558888;
    public static final int pay_total_price = 2131558887;

    public static final int pay_with_discount = 2131558886;
    public static final int pay_course_price = 2131558885;
    public static final int pay_course_title = 2131558884;   
    public static final int pay_use_account_balance = 2131558893;
    public static final int pay_select_other_pay_method = 2131558892;
    public static final int pay_sure_to_pay = 2131558891;
    
    public static final int pay_unionpay = 2131558890;

    
    /**
     * payment_details (2131559227) and pay_title (2131558853) share no numeric neighbourhood with
     * the other pay_ fields.
     */
    public static final int payment_details = 2131559227;
    
    public static final int pay_title = 2131558853;
    
    public static final int course_study = 2131558909;
    public static final int pay_with_envelope = 2131558902;
    public static final int app_download_success = 2131559181;
    public static final int app_download_failure = 2131559182;
    public static final int course_introduce_start_study = 2131559188;
    /**
     * The course-deletion fields form a run: delete_course 2131559168, deleting 2131559169,
     * delete_course_success 2131559170, delete_course_faiure 2131559171. sure_to_delete_course
     * follows at 2131559172.
     */
    public static final int delete_course_faiure = 2131559171;
    public static final int delete_course_success = 2131559170;
    public static final int deleting = 2131559169;
    public static final int delete_course = 2131559168;
    /**
     * no_download (2131559238), no_lecture_downloading (2131559239) and no_lecture_downloaded
     * (2131559240) lead into play_video, open_lecture and read_lecture at 2131559241 to
     * 2131559243.
     */
    public static final int no_download = 2131559238;
    
    public static final int no_lecture_downloading = 2131559239;

    
    public static final int no_lecture_downloaded = 2131559240;

    
    public static final int open_lecture = 2131559242;
    public static final int read_lecture = 2131559243;
    
    // upomp
    public static final int upomp_lthj_merchant_data_empty_prompt = 2131558451;
    /**
     * Including the field just before it, the upomp_lthj_ group has 167 declarations. The first
     * 149 run from 2131558451 to 2131558599, and the last eighteen take 2131558433 to 2131558450.
     */
    public static final int upomp_lthj_merchantId_Empty_prompt = 2131558452;
    public static final int upomp_lthj_merchantId_Length_prompt = 2131558453;
    public static final int upomp_lthj_merchantName_Empty_prompt = 2131558454;
    public static final int upomp_lthj_merchantOrderId_Empty_prompt = 2131558455;
    public static final int upomp_lthj_merchantOrderAmt_Empty_prompt = 2131558456;
    public static final int upomp_lthj_merchantOrderAmt_Digits_prompt = 2131558457;
    public static final int upomp_lthj_merchantOrderTime_Empty_prompt = 2131558458;
    public static final int upomp_lthj_merchantOrderTime_error_prompt = 2131558459;
    public static final int upomp_lthj_merchantXml_Format_prompt = 2131558460;
    public static final int upomp_lthj_merchantXml_ReadError_prompt = 2131558461;
    public static final int upomp_lthj_merchantXml_HashFormat_prompt = 2131558462;
    public static final int upomp_lthj_merchantXml_MD5Error_prompt = 2131558463;
    public static final int upomp_lthj_have_no_initfile = 2131558464;
    public static final int upomp_lthj_watting = 2131558465;
    public static final int upomp_lthj_cvn = 2131558466;
    public static final int upomp_lthj_password = 2131558467;
    public static final int upomp_lthj_secureinfo = 2131558468;
    public static final int upomp_lthj_sendMessageSuccess = 2131558469;
    public static final int upomp_lthj_sendMessageLose = 2131558470;
    public static final int upomp_lthj_safe_prompt = 2131558471;
    public static final int upomp_lthj_use_quick = 2131558472;
    public static final int upomp_lthj_use_card = 2131558473;
    public static final int upomp_lthj_three_cardtype = 2131558474;
    public static final int upomp_lthj_card_mobile_num = 2131558475;
    public static final int upomp_lthj_username_hint = 2131558476;
    public static final int upomp_lthj_password_hint = 2131558477;
    public static final int upomp_lthj_input_char_hint = 2131558478;
    public static final int upomp_lthj_pin_hint = 2131558479;
    public static final int upomp_lthj_confirm_pay = 2131558480;
    public static final int upomp_lthj_mobile_mac_hint = 2131558481;
    public static final int upomp_lthj_get_mac = 2131558482;
    public static final int upomp_lthj_please_get_mac = 2131558483;
    /**
     * after_getmobilemacAgain (2131558485) is declared before getting_mac (2131558484), the one
     * pair in this stretch written out of numeric order.
     */
    public static final int upomp_lthj_after_getmobilemacAgain = 2131558485;
    public static final int upomp_lthj_getting_mac = 2131558484;
    public static final int upomp_lthj_cvn2_hint = 2131558486;
    public static final int upomp_lthj_date_hint = 2131558487;
    public static final int upomp_lthj_repay = 2131558488;
    public static final int upomp_lthj_backtomerchant = 2131558489;
    public static final int upomp_lthj_quick_reg_prompt = 2131558490;
    public static final int upomp_lthj_reg_safe_prompt = 2131558491;
    public static final int upomp_lthj_quick_reg_fail_prompt = 2131558492;
    public static final int upomp_lthj_quick_bind_prompt = 2131558493;
    public static final int upomp_lthj_pay_success = 2131558494;
    public static final int upomp_lthj_pay_fail = 2131558495;
    public static final int upomp_lthj_bind_result_prompt = 2131558496;
    public static final int upomp_lthj_reg_now = 2131558497;
    public static final int upomp_lthj_done = 2131558498;
    public static final int upomp_lthj_safe_ask_default = 2131558499;
    public static final int upomp_lthj_username = 2131558500;
    public static final int upomp_lthj_loginpwd = 2131558501;
    public static final int upomp_lthj_account_manage = 2131558502;
    public static final int upomp_lthj_welcome_word = 2131558503;
    public static final int upomp_lthj_save_account = 2131558504;
    public static final int upomp_lthj_no_save = 2131558505;
    public static final int upomp_lthj_card_info = 2131558506;
    public static final int upomp_lthj_forget_password = 2131558507;
    public static final int upomp_lthj_mobile = 2131558508;
    public static final int upomp_lthj_safe_ask = 2131558509;
    public static final int upomp_lthj_safe_asw = 2131558510;
    public static final int upomp_lthj_new_pwd = 2131558511;
    public static final int upomp_lthj_old_pwd = 2131558512;
    public static final int upomp_lthj_confirm_pwd = 2131558513;
    public static final int upomp_lthj_bind_num = 2131558514;
    public static final int upomp_lthj_myinfo = 2131558515;
    public static final int upomp_lthj_backcard_manage = 2131558516;
    public static final int upomp_lthj_change_pwd = 2131558517;
    public static final int upomp_lthj_change_pwd_success = 2131558518;
    public static final int upomp_lthj_reset_pwd_success = 2131558519;
    public static final int upomp_lthj_change_mobile = 2131558520;
    public static final int upomp_lthj_change_mobile_success = 2131558521;
    public static final int upomp_lthj_back_pay = 2131558522;
    public static final int upomp_lthj_bind_now = 2131558523;
    public static final int upomp_lthj_no_bind = 2131558524;
    public static final int upomp_lthj_ente_username = 2131558525;
    public static final int upomp_lthj_ente_cardmobile = 2131558526;
    public static final int upomp_lthj_ente_new_pwd = 2131558527;
    public static final int upomp_lthj_ente_answer = 2131558528;
    public static final int upomp_lthj_ente_confirm_pwd = 2131558529;
    public static final int upomp_lthj_ok = 2131558530;
    public static final int upomp_lthj_app_quitNotice_msg = 2131558531;
    public static final int upomp_lthj_close = 2131558532;
    public static final int upomp_lthj_choose_pay_card = 2131558533;
    public static final int upomp_lthj_old_mobile = 2131558534;
    public static final int upomp_lthj_ente_new_mobile = 2131558535;
    public static final int upomp_lthj_choose_safeask = 2131558536;
    public static final int upomp_lthj_custom_safeask = 2131558537;
    public static final int upomp_lthj_multiple_user_login_tip = 2131558538;
    public static final int upomp_lthj_no_support_card = 2131558539;
    public static final int upomp_lthj_check_support = 2131558540;
    public static final int upomp_lthj_logout_prompt = 2131558541;
    public static final int upomp_lthj_unbind_prompt = 2131558542;
    public static final int upomp_lthj_set_default_prompt = 2131558543;
    public static final int upomp_lthj_add_card = 2131558544;
    public static final int upomp_lthj_two_card_type = 2131558545;
    public static final int upomp_lthj_use_thecard = 2131558546;
    public static final int upomp_lthj_set_default = 2131558547;
    public static final int upomp_lthj_unbind = 2131558548;
    public static final int upomp_lthj_debitcard = 2131558549;
    public static final int upomp_lthj_creditcard = 2131558550;
    public static final int upomp_lthj_bind_success = 2131558551;
    public static final int upomp_lthj_bind_fail = 2131558552;
    public static final int upomp_lthj_rebind = 2131558553;
    public static final int upomp_lthj_session_timeout_tip = 2131558554;
    /**
     * The upomp_lthj_validate prompts continue the run unbroken, from
     * validateOldMobileNum_Empty_prompt at 2131558555 to validateCardPanPassword_Empty_prompt at
     * 2131558599.
     */
    public static final int upomp_lthj_validateOldMobileNum_Empty_prompt = 2131558555;
    public static final int upomp_lthj_validateNewMobileNum_Empty_prompt = 2131558556;
    public static final int upomp_lthj_validateChars_Format_prompt = 2131558557;
    public static final int upomp_lthj_validateChars_Format_prompt2 = 2131558558;
    public static final int upomp_lthj_validatePassword_complex_prompt = 2131558559;
    public static final int upomp_lthj_validateNewPassword_Same_prompt = 2131558560;
    public static final int upomp_lthj_validateNum_Length_prompt = 2131558561;
    public static final int upomp_lthj_mobileMacError_Length_prompt = 2131558562;
    public static final int upomp_lthj_emailError_Format_prompt = 2131558563;
    public static final int upomp_lthj_welcome_wordError_Length_prompt = 2131558564;
    public static final int upomp_lthj_validatePassword_complex_prompt_kind = 2131558565;
    public static final int upomp_lthj_validateMobileMac_Empty_prompt = 2131558566;
    public static final int upomp_lthj_validateMobileMac_Length_prompt = 2131558567;
    public static final int upomp_lthj_validateMobileMac_Same_prompt = 2131558568;
    public static final int upomp_lthj_validateMobileNum_LengthEmpty_prompt = 2131558569;
    public static final int upomp_lthj_validateMobileNum_FromatError_prompt = 2131558570;
    public static final int upomp_lthj_validateUserName_Empty_prompt = 2131558571;
    public static final int upomp_lthj_validateUser_Protocal_prompt = 2131558572;
    public static final int upomp_lthj_validateUserName_Length_prompt = 2131558573;
    public static final int upomp_lthj_validatePassWord_Empty_prompt = 2131558574;
    public static final int upomp_lthj_validatePassWord_Length_prompt = 2131558575;
    public static final int upomp_lthj_validateBankPassWord_Length_prompt = 2131558576;
    public static final int upomp_lthj_validateOldPassWord_Empty_prompt = 2131558577;
    public static final int upomp_lthj_validateOldPassWord_Length_prompt = 2131558578;
    public static final int upomp_lthj_validateNewPassWord_Empty_prompt = 2131558579;
    public static final int upomp_lthj_validateNewPassWord_Length_prompt = 2131558580;
    public static final int upomp_lthj_validatePassWord_Same_prompt = 2131558581;
    public static final int upomp_lthj_validateImageCode_Empty_prompt = 2131558582;
    public static final int upomp_lthj_validateImageCode_Error_prompt = 2131558583;
    public static final int upomp_lthj_validateEmail_Empty_prompt = 2131558584;
    public static final int upomp_lthj_validateEmail_Format_prompt = 2131558585;
    public static final int upomp_lthj_validateWelcomeWord_Empty_prompt = 2131558586;
    public static final int upomp_lthj_validateSafeQuestion_Empty_prompt = 2131558587;
    public static final int upomp_lthj_validateSafeAnswer_Empty_prompt = 2131558588;
    public static final int upomp_lthj_validateUserConcert_Empty_prompt = 2131558589;
    public static final int upomp_lthj_validateExpiryMonth_Empty_prompt = 2131558590;
    public static final int upomp_lthj_validateExpiryYear_Empty_prompt = 2131558591;
    public static final int upomp_lthj_validateCVN2_Empty_prompt = 2131558592;
    public static final int upomp_lthj_validateCVN2_Format_prompt = 2131558593;
    public static final int upomp_lthj_validatePan_Empty_prompt = 2131558594;
    public static final int upomp_lthj_validatePan_Format_prompt = 2131558595;
    public static final int upomp_lthj_validatePanPassword_Empty_prompt = 2131558596;
    public static final int upomp_lthj_validatePanPassword_Length_prompt = 2131558597;
    public static final int upomp_lthj_validateCardPan_Empty_prompt = 2131558598;
    public static final int upomp_lthj_validateCardPanPassword_Empty_prompt = 2131558599;
    /**
     * upomp_lthj_company (2131558433) starts the last eighteen entries, which are lower than the
     * rest of this group. They follow directly after hello (2131558432) and loading (2131558431).
     */
    public static final int upomp_lthj_company = 2131558433;
    public static final int upomp_lthj_version_hint = 2131558434;
    public static final int upomp_lthj_version = 2131558435;
    public static final int upomp_lthj_about_copyright = 2131558436;
    public static final int upomp_lthj_exit_pay = 2131558437;
    public static final int upomp_lthj_home = 2131558438;
    public static final int upomp_lthj_next = 2131558439;
    public static final int upomp_lthj_back = 2131558440;
    public static final int upomp_lthj_login = 2131558441;
    public static final int upomp_lthj_cancel = 2131558442;
    public static final int upomp_lthj_keyboard_title = 2131558443;
    public static final int upomp_lthj_letter = 2131558444;
    public static final int upomp_lthj_num = 2131558445;
    public static final int upomp_lthj_sign = 2131558446;
    /**
     * upomp_lthj_str_no (2131558447) and upomp_lthj_str_ok (2131558448) are distinct from the no,
     * ok and yes fields earlier in the class.
     */
    public static final int upomp_lthj_str_no = 2131558447;
    public static final int upomp_lthj_str_ok = 2131558448;
    public static final int upomp_lthj_nextpage = 2131558449;
    public static final int upomp_lthj_backpage = 2131558450;

}
