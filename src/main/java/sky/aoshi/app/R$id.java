package sky.aoshi.app;

/**
 * View ids share the high half 0x7F08. Entries run from 0 (InputName_Lable, 2131230720) to 0x66
 * (Btn_wb_share, 2131230822). Values follow neither the names nor the field order, so an id is
 * only ever looked up by name and never worked out from a neighbour.
 */
public final class R$id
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
}
