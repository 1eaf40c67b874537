package sky.aoshi.app;

import com.tencent.android.sdk.SdkSession;

final class ReturnUrlRunnable
  implements Runnable
{
  final J2ABMIDletActivity activity;

  ReturnUrlRunnable(J2ABMIDletActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // The third argument joins two fields with '|'. For example, screenHeight 800 and screenWidth
    // 480 give "800|480".
    SdkSession.getInstance().pay(new PayCallback(this.activity, (byte)0), "http://android-ret", this.activity.screenHeight + "|" + this.activity.screenWidth);
  }
}
