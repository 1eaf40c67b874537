package sky.aoshi.app;

/**
 * String resource ids share the high half 0x7F05. Entries run from 0 (app_name, 2131034112) to
 * 0x7A (TEXT_INPUT_SAFE_LOCK, 2131034234). Upper-case names sort before lower-case ones, so the
 * field order says nothing about the values.
 */
public final class R$string
{
  /**
   * TEXT_AUOTMED_HQ keeps its spelling, and a field named TEXT_AUTOMED_HQ does not exist. The
   * TEXT_ strings fill the tail of the table, entries 0x4A to 0x7A, after the lower-case ones that
   * end at app_des (0x49).
   */
  public static final int TEXT_AUOTMED_HQ = 2131034207;
  public static final int TEXT_AUTOMED_HP = 2131034208;
  public static final int TEXT_AUTOMED_HP_PERCENT = 2131034209;
  public static final int TEXT_AUTOMED_MP = 2131034210;
  public static final int TEXT_AUTOMED_MP_PERCENT = 2131034211;
  public static final int TEXT_AUTO_HP = 2131034212;
  public static final int TEXT_AUTO_MP = 2131034213;
  public static final int TEXT_CHANG_CARD = 2131034204;
  public static final int TEXT_CHANNEL = 2131034229;
  public static final int TEXT_CHARGE_PASS = 2131034205;
  public static final int TEXT_CMNET = 2131034215;
  public static final int TEXT_CMWAP = 2131034216;
  public static final int TEXT_COMFIRMID = 2131034194;
  public static final int TEXT_COMFIRMPASSWORD_LONG = 2131034198;
  public static final int TEXT_CONTENT = 2131034203;
  public static final int TEXT_COUNT = 2131034225;
  public static final int TEXT_EMPTY = 2131034206;
  public static final int TEXT_HIGH_PRICE = 2131034227;
  public static final int TEXT_IDINPUT = 2131034193;
  public static final int TEXT_ID_TYPE = 2131034192;
  public static final int TEXT_INPUT_CONFIRM_LOCK = 2131034233;
  public static final int TEXT_INPUT_SAFE_LOCK = 2131034234;
  public static final int TEXT_INPUT_SENIOR_PASS = 2131034231;
  public static final int TEXT_INPUT_SET_SAFE_LOCK = 2131034232;
  public static final int TEXT_ITEMMAXLEVEL = 2131034223;
  public static final int TEXT_ITEMNAME = 2131034219;
  public static final int TEXT_ITEMQUALITY = 2131034222;
  public static final int TEXT_ITEMTYPE = 2131034220;
  public static final int TEXT_LOGINNAME = 2131034186;
  public static final int TEXT_LOGINNAME_LONG = 2131034196;
  public static final int TEXT_MINLEVEL = 2131034224;
  public static final int TEXT_NETTYPE = 2131034214;
  public static final int TEXT_OK = 2131034188;
  public static final int TEXT_PASSWORD = 2131034187;
  public static final int TEXT_PASSWORD_LONG = 2131034197;
  public static final int TEXT_PRICE = 2131034226;
  public static final int TEXT_QUESTIONTYPE = 2131034202;
  public static final int TEXT_RECEIVER = 2131034230;
  public static final int TEXT_REFER_ID = 2131034200;
  public static final int TEXT_REFRE_NAME = 2131034201;
  public static final int TEXT_REGISTER_HINT = 2131034195;
  public static final int TEXT_REGISTER_HINT2 = 2131034199;
  public static final int TEXT_RETURN = 2131034189;
  public static final int TEXT_SENIOR_PASSWORD = 2131034190;
  public static final int TEXT_TIME = 2131034228;
  public static final int TEXT_TRUENAME = 2131034191;
  public static final int TEXT_UNINET = 2131034217;
  public static final int TEXT_UNION_BATTLE = 2131034218;
  public static final int TEXT_WEAPON_POS = 2131034221;
  /**
   * activity_animation_duration is declared as a string. It is fetched with getString and comes
   * back as text, whatever its name suggests.
   */
  public static final int activity_animation_duration = 2131034113;
  public static final int alert_message = 2131034115;
  public static final int app_des = 2131034185;
  public static final int app_error_dialog_message = 2131034139;
  public static final int app_error_dialog_title = 2131034138;
  /**
   * app_name is entry 0 and app_name_tencent is entry 0x48. They sort next to each other here but
   * sit far apart in the table.
   */
  public static final int app_name = 2131034112;
  public static final int app_name_tencent = 2131034184;
  public static final int app_running_dialog_msg = 2131034131;
  public static final int app_running_dialog_title = 2131034130;
  public static final int app_update_dialog_cancel = 2131034136;
  public static final int app_update_dialog_exit = 2131034137;
  public static final int app_update_dialog_message = 2131034133;
  public static final int app_update_dialog_message2 = 2131034134;
  public static final int app_update_dialog_ok = 2131034135;
  public static final int app_update_dialog_title = 2131034132;
  public static final int authorize_error_message = 2131034119;
  public static final int authorize_error_title = 2131034118;
  public static final int cancel = 2131034117;
  public static final int cancel_download_logger_warning = 2131034153;
  public static final int choose_person_tips1 = 2131034157;
  public static final int choose_person_tips2 = 2131034158;
  public static final int comm_connect_exception = 2131034152;
  public static final int comm_exception = 2131034151;
  public static final int download_completed = 2131034149;
  public static final int download_exception = 2131034150;
  public static final int download_progress = 2131034148;
  public static final int edit_hints = 2131034162;
  public static final int game_detail_test = 2131034164;
  public static final int game_name_test = 2131034163;
  public static final int invite_count_0 = 2131034175;
  public static final int invite_empty = 2131034171;
  public static final int invite_empty_nofriends = 2131034172;
  public static final int invite_fail = 2131034174;
  public static final int invite_flag_text = 2131034169;
  public static final int invite_grid_tips = 2131034168;
  public static final int invite_max = 2131034156;
  public static final int invite_succeed = 2131034173;
  public static final int login = 2131034165;
  public static final int menu_exit = 2131034140;
  public static final int menu_return_home = 2131034141;
  public static final int network_failed = 2131034123;
  public static final int no_permission_access_sdcard = 2131034146;
  public static final int noinvite_flag_text = 2131034170;
  public static final int ok = 2131034116;
  public static final int qq_login_download_exception = 2131034145;
  public static final int qq_login_download_message = 2131034143;
  public static final int qq_login_download_positive = 2131034144;
  public static final int qq_login_download_title = 2131034142;
  public static final int ready_to_download_logger = 2131034147;
  public static final int result_login_error = 2131034125;
  public static final int result_login_succeed = 2131034126;
  public static final int result_login_valid_code = 2131034127;
  public static final int result_no_login_message = 2131034129;
  public static final int result_no_netword_error_message = 2131034128;
  public static final int result_pas_error = 2131034124;
  public static final int share_pic_fail = 2131034179;
  public static final int share_pic_not_exist = 2131034180;
  public static final int share_pic_succeed = 2131034178;
  public static final int share_pic_too_large = 2131034181;
  public static final int share_text = 2131034177;
  public static final int share_tips = 2131034161;
  public static final int share_to = 2131034176;
  public static final int title_choose_person = 2131034155;
  public static final int title_confirm_btn = 2131034154;
  public static final int title_invite_screen = 2131034166;
  public static final int title_invite_title = 2131034167;
  public static final int title_share = 2131034160;
  public static final int title_share_btn = 2131034159;
  public static final int userinfo_error_message = 2131034121;
  public static final int userinfo_error_title = 2131034120;
  public static final int userinfo_time_error_message = 2131034122;
  public static final int version = 2131034114;
  public static final int weibo_fail = 2131034183;
  public static final int weibo_not_notify = 2131034182;
}
