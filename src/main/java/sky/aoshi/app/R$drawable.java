package sky.aoshi.app;

/**
 * Drawable resource ids share the high half 0x7F02. The low half is an entry index, from 0
 * (default_head, 2130837504) to 0x36 (2130837558). The values must match the packaged resource
 * table, so none is renumbered by hand.
 */
public final class R$drawable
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
