package sky.aoshi.app;

public final class R
{
  /**
   * Array resource ids. All share the high half 0x7F07, so 2131165190 is 0x7F070006.
   */
  public static final class array
  {
    public static final int CHAT_CHANNEL = 2131165190;
    public static final int ID_TYPE_LIST = 2131165184;
    public static final int ITEM_TYPE_LIST = 2131165188;
    public static final int KEFU_QUESTION_LIST = 2131165191;
    public static final int OWNSHOP_MONEY_TYPE = 2131165187;
    public static final int QUARLITY_LIST = 2131165186;
    public static final int WEAON_TYPE_LIST = 2131165189;
    public static final int YESNO_LIST = 2131165185;
  }
  /**
   * No attribute resources are defined, so this class holds no ids.
   */
  public static final class attr
  {
  }
  /**
   * Color resource ids run from 0x7F040000 to 0x7F040007. WHIHT must keep the resource's spelling.
   */
  public static final class color
  {
    public static final int BLACK = 2130968581;
    public static final int BLUE = 2130968579;
    public static final int WHIHT = 2130968580;
    public static final int game_detail = 2130968578;
    public static final int game_name = 2130968577;
    public static final int layout_bg = 2130968576;
    public static final int share_btn_text_color = 2130968582;
    public static final int title_button_color = 2130968583;
  }
  /**
   * Drawable resource ids share the high half 0x7F02. The low half is an entry index, from 0
   * (default_head, 2130837504) to 0x36 (2130837558). The values must match the packaged resource
   * table, so none is renumbered by hand.
   */
  public static final class drawable
  {
    public static final int default_head = 2130837504;
    public static final int dialog_close = 2130837505;
    public static final int dialog_close_over = 2130837506;
    public static final int dialog_close_select = 2130837507;
    public static final int dialog_close_selector = 2130837508;
    public static final int edit_bg = 2130837509;
    public static final int face = 2130837510;
    public static final int game_icon_test2 = 2130837511;
    public static final int icon = 2130837512;
    public static final int invite_flag = 2130837513;
    public static final int invite_grid_tips_bg = 2130837514;
    public static final int invite_item_bg = 2130837515;
    public static final int invite_item_fg = 2130837516;
    public static final int invite_item_fg_click = 2130837517;
    public static final int item = 2130837518;
    public static final int loading = 2130837519;
    /**
     * loading_01 to loading_10 are consecutive entries 0x10 to 0x19, one above loading at 0x0F.
     */
    public static final int loading_01 = 2130837520;
    public static final int loading_02 = 2130837521;
    public static final int loading_03 = 2130837522;
    public static final int loading_04 = 2130837523;
    public static final int loading_05 = 2130837524;
    public static final int loading_06 = 2130837525;
    public static final int loading_07 = 2130837526;
    public static final int loading_08 = 2130837527;
    public static final int loading_09 = 2130837528;
    public static final int loading_10 = 2130837529;
    public static final int logoa = 2130837530;
    public static final int no_invite_flag = 2130837531;
    public static final int quest = 2130837532;
    public static final int share_2_blog = 2130837533;
    public static final int share_app_bg = 2130837534;
    public static final int share_btn_bg = 2130837535;
    public static final int share_btn_normal = 2130837536;
    public static final int share_btn_pressed = 2130837537;
    public static final int share_edit_bg = 2130837538;
    public static final int share_img_bg = 2130837539;
    public static final int title_back = 2130837540;
    public static final int title_bg = 2130837541;
    public static final int title_btn_backbg = 2130837542;
    public static final int title_btn_bg = 2130837543;
    public static final int title_btn_bgback_normal = 2130837544;
    public static final int title_btn_bgback_pressed = 2130837545;
    public static final int title_btn_normal = 2130837546;
    public static final int title_btn_pressed = 2130837547;
    public static final int title_button_left = 2130837548;
    public static final int title_button_right = 2130837549;
    public static final int title_left_bg = 2130837550;
    public static final int title_press_left = 2130837551;
    public static final int title_press_right = 2130837552;
    public static final int title_refresh = 2130837553;
    public static final int title_right_bg = 2130837554;
    public static final int titlebg_bottom = 2130837555;
    public static final int titlebg_top = 2130837556;
    /**
     * Fields are ordered by name, not by value. translucent_background is entry 0x36 and
     * ts_splash_bg is 0x35, so these two lines run backwards.
     */
    public static final int translucent_background = 2130837558;
    public static final int ts_splash_bg = 2130837557;
  }
  /**
   * View ids share the high half 0x7F08. Entries run from 0 (InputName_Lable, 2131230720) to 0x66
   * (Btn_wb_share, 2131230822). Values follow neither the names nor the field order, so an id is
   * only ever looked up by name and never worked out from a neighbour.
   */
  public static final class id
  {
    public static final int AccID = 2131230729;
    public static final int Btn_wb_share = 2131230822;
    public static final int ButtonBack = 2131230776;
    public static final int ButtonInvite = 2131230777;
    public static final int ConfirmPassword = 2131230758;
    public static final int ConfirmPassword_Lable = 2131230757;
    public static final int Confirm_AccID = 2131230731;
    public static final int EditText_wb_content = 2131230817;
    public static final int ImageTitleBottom = 2131230779;
    public static final int ImageTitleTop = 2131230775;
    public static final int ImgBtn_wb_ret = 2131230821;
    public static final int ImgView_gameIcon = 2131230818;
    public static final int InputName_Lable = 2131230720;
    /**
     * InputPassword (2131230723) and inputPassword (2131230804) are two distinct ids. Resource names
     * are case-sensitive, so the capital letter picks a different view.
     */
    public static final int InputPassword = 2131230723;
    public static final int NewPassword = 2131230756;
    public static final int NewPassword_Lable = 2131230755;
    public static final int OK_Button = 2131230732;
    public static final int Password_Lable = 2131230722;
    public static final int QA_TypeSpin = 2131230769;
    public static final int RealName = 2131230725;
    public static final int RealName_Lable = 2131230724;
    public static final int RelativeLayout01 = 2131230780;
    public static final int RelativeLayout1 = 2131230772;
    public static final int RelativeLayoutContent = 2131230811;
    public static final int RelativeLayoutTitle = 2131230774;
    public static final int Return_Button = 2131230733;
    public static final int SplashImage = 2131230810;
    public static final int TextView01 = 2131230726;
    public static final int TextView02 = 2131230728;
    public static final int TextView03 = 2131230730;
    public static final int TextView04 = 2131230744;
    public static final int TextView05 = 2131230746;
    public static final int TextView_gameDetail = 2131230820;
    public static final int TextView_gameName = 2131230819;
    public static final int acc_type = 2131230727;
    public static final int automed_hp = 2131230749;
    public static final int automed_hp_per = 2131230751;
    public static final int automed_mp = 2131230752;
    public static final int automed_mp_per = 2131230754;
    public static final int automed_quality = 2131230748;
    public static final int button1 = 2131230814;
    public static final int button2 = 2131230815;
    public static final int chat_channel = 2131230766;
    public static final int cure_hp_spinner = 2131230807;
    public static final int cure_mp_spinner = 2131230808;
    public static final int down_pb = 2131230768;
    /**
     * The name is dwon_tv as spelled. The field name must match the resource name exactly, or the
     * reference no longer resolves.
     */
    public static final int dwon_tv = 2131230767;
    public static final int editText1 = 2131230813;
    public static final int face_Button = 2131230763;
    public static final int grid01 = 2131230773;
    public static final int help_caption = 2131230770;
    public static final int hppercent_lable = 2131230750;
    public static final int imageView1 = 2131230782;
    public static final int info = 2131230771;
    public static final int info1 = 2131230734;
    public static final int info2 = 2131230736;
    public static final int info3 = 2131230739;
    public static final int inputConfirmPassword = 2131230806;
    public static final int inputName = 2131230721;
    public static final int inputNewPassword = 2131230805;
    public static final int inputPassword = 2131230804;
    public static final int input_card = 2131230759;
    public static final int input_cardpass = 2131230760;
    public static final int input_content = 2131230761;
    public static final int input_count = 2131230735;
    public static final int input_high_price = 2131230738;
    public static final int input_money_type = 2131230803;
    public static final int input_price = 2131230737;
    public static final int input_time = 2131230740;
    public static final int inviteFlag = 2131230783;
    public static final int inviteFlagText = 2131230784;
    public static final int inviteLoading = 2131230787;
    public static final int inviteLoadingFg = 2131230786;
    public static final int item_Button = 2131230765;
    public static final int item_high_level = 2131230745;
    public static final int item_low_level = 2131230747;
    public static final int item_quality = 2131230743;
    public static final int item_type = 2131230742;
    public static final int itembg = 2131230781;
    public static final int itemfg = 2131230785;
    public static final int linearLayout1 = 2131230762;
    /**
     * This id midpform (0x7F080044) is not R$layout.midpform (0x7F03000F). The same name under
     * different resource types gives different values.
     */
    public static final int midpform = 2131230788;
    public static final int midpgauge = 2131230789;
    public static final int midpgauge_label = 2131230790;
    public static final int midpgauge_progressbar = 2131230791;
    public static final int midplist = 2131230792;
    public static final int midplistitem = 2131230793;
    public static final int midplistitem_image = 2131230794;
    public static final int midplistitem_text = 2131230795;
    public static final int midpstringitem = 2131230796;
    public static final int midpstringitem_label = 2131230797;
    public static final int midpstringitem_value = 2131230798;
    public static final int mppercent_lable = 2131230753;
    public static final int net0 = 2131230800;
    public static final int net1 = 2131230801;
    public static final int net2 = 2131230802;
    public static final int nettype_group = 2131230799;
    public static final int progress = 2131230816;
    public static final int shareImageView = 2131230812;
    public static final int splash_body = 2131230809;
    public static final int task_Button = 2131230764;
    public static final int textView1 = 2131230778;
    public static final int textView2 = 2131230741;
    public static final int webView = 2131230823;
  }
  /**
   * Layout resource ids run from 0x7F030000 (accsafe_bind_id, 2130903040) to 0x7F030022
   * (weibo_share, 2130903074). Here the values happen to rise with the field order. That comes from
   * the resource table, and code should not rely on it.
   */
  public static final class layout
  {
    public static final int accsafe_bind_id = 2130903040;
    public static final int auction_setprice = 2130903041;
    public static final int auctionseach = 2130903042;
    public static final int auto_medicine = 2130903043;
    public static final int change_password = 2130903044;
    public static final int charge = 2130903045;
    public static final int chat = 2130903046;
    public static final int download_logger_process_layout = 2130903047;
    public static final int freeze = 2130903048;
    public static final int gm_question = 2130903049;
    public static final int inputstring = 2130903050;
    public static final int invite_grid = 2130903051;
    public static final int invite_grid_item = 2130903052;
    public static final int login = 2130903053;
    public static final int main = 2130903054;
    public static final int midpform = 2130903055;
    public static final int midpgauge = 2130903056;
    public static final int midplist = 2130903057;
    public static final int midplistitem = 2130903058;
    public static final int midpstringitem = 2130903059;
    public static final int net_select = 2130903060;
    public static final int ownshop_setprice = 2130903061;
    public static final int private_chat = 2130903062;
    public static final int register = 2130903063;
    public static final int safe_lock = 2130903064;
    public static final int safe_lock_input = 2130903065;
    public static final int safe_lock_set = 2130903066;
    public static final int set_afterfight = 2130903067;
    public static final int splash = 2130903068;
    public static final int ts_download_layout = 2130903069;
    public static final int ts_share_app = 2130903070;
    public static final int ts_splash_layout = 2130903071;
    public static final int union_battle = 2130903072;
    public static final int web_view = 2130903073;
    public static final int weibo_share = 2130903074;
    public static final int c_sdk_loading = 2130903075;
  }
  /**
   * String resource ids share the high half 0x7F05. Entries run from 0 (app_name, 2131034112) to
   * 0x7A (TEXT_INPUT_SAFE_LOCK, 2131034234). Upper-case names sort before lower-case ones, so the
   * field order says nothing about the values.
   */
  public static final class string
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
  /**
   * Style ids run from 0x7F060000 to 0x7F060008. Theme_Translucent is listed first but holds the
   * highest entry, 8.
   */
  public static final class style
  {
    public static final int Theme_Translucent = 2131099656;
    public static final int login_EditText = 2131099648;
    public static final int login_TextAccount = 2131099649;
    public static final int qq_dialog_frame_btn = 2131099651;
    public static final int qq_dialog_frame_title = 2131099650;
    public static final int qq_dialog_progress_content1_qq_dialog_msg_id = 2131099652;
    public static final int title = 2131099654;
    public static final int title_button = 2131099653;
    public static final int title_invite_screen = 2131099655;
  }
}
