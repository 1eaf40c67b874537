package sky.aoshi.app;

/**
 * Color resource ids run from 0x7F040000 to 0x7F040007. WHIHT must keep the resource's spelling.
 */
public final class R$color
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
