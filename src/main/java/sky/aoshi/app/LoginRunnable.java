package sky.aoshi.app;

import com.tencent.android.sdk.SdkSession;

final class LoginRunnable
  implements Runnable
{
  final J2ABMIDletActivity activity;

  LoginRunnable(J2ABMIDletActivity paramJ2ABMIDletActivity)
  {
    this.activity = paramJ2ABMIDletActivity;
  }

  public final void run()
  {
    StringBuilder localStringBuilder = new StringBuilder("loginType = ");
    int i = this.activity.sdkType;
    String str = localStringBuilder.append(i).toString();
    // The byte argument only selects the package-visible LoginCallback constructor, and its value
    // is ignored. sdkType is passed through unchanged.
    SdkSession.getInstance().login(new LoginCallback(this.activity, (byte)0), this.activity.sdkType);
  }
}
