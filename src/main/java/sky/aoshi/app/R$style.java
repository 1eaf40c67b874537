package sky.aoshi.app;

/**
 * Style ids run from 0x7F060000 to 0x7F060008. Theme_Translucent is listed first but holds the
 * highest entry, 8.
 */
public final class R$style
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
