/*
 * Starts an SDK login using the activity's sdkType and sends the result to a new LoginCallback,
 * which updates the activity's fields.
 */
package sky.aoshi.app;

import com.tencent.android.sdk.SdkSession;

final class LoginRunnable
  implements Runnable
{
  final J2ABMIDletActivity activity;

  LoginRunnable(J2ABMIDletActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    SdkSession.getInstance().login(new LoginCallback(this.activity, (byte)0), this.activity.sdkType);
  }
}
