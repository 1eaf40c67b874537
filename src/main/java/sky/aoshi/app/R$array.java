package sky.aoshi.app;

/**
 * Array resource ids. All share the high half 0x7F07, so 2131165190 is 0x7F070006.
 */
public final class R$array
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
