package sky.aoshi.app;

/**
 * Layout resource ids run from 0x7F030000 (accsafe_bind_id, 2130903040) to 0x7F030022
 * (weibo_share, 2130903074). Here the values happen to rise with the field order. That comes from
 * the resource table, and code should not rely on it.
 */
public final class R$layout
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
}
