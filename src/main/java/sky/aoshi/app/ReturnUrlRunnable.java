package sky.aoshi.app;

import com.tencent.android.sdk.c_2;

final class ReturnUrlRunnable
  implements Runnable
{
  final J2ABMIDletActivity activity;

  ReturnUrlRunnable(J2ABMIDletActivity paramJ2ABMIDletActivity)
  {
    this.activity = paramJ2ABMIDletActivity;
  }

  public final void run()
  {
    // The third argument joins two fields with '|'. For example, payParam "abc" and screenWidth
    // 480 give "abc|480".
    c_2.I().I(new PayCallback(this.activity, (byte)0), "http://android-ret", this.activity.payParam + "|" + this.activity.screenWidth);
  }
}
