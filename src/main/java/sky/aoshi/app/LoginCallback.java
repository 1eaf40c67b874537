/*
 * Receives the outcome of the SDK login that LoginRunnable starts. Failure clears the activity's
 * isFreeze flag and logs; success sets isFreeze and copies the version, channel, sub-channel and
 * app ID from AppConfig into the activity. Toasts appear only when sdkType is 0.
 */
package sky.aoshi.app;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.AppConfig;
import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkLogger;

final class LoginCallback
  implements ApiCallback
{
  final J2ABMIDletActivity activity;

  private LoginCallback(J2ABMIDletActivity activity)
  {
    this.activity = activity;
  }

  LoginCallback(J2ABMIDletActivity activity, byte unused)
  {
    this(activity);
  }

  public final void onFailure(ApiException exception)
  {
    if (this.activity.sdkType == 0)
    {
      CommonUtil.showToast(this.activity, "登录失败");
    }
    this.activity.isFreeze = false;
    SdkLogger.log("登陆获取token失败了 ....failure");
  }

  public final void onSuccess(String result, int status)
  {
    if (this.activity.sdkType == 0)
    {
      CommonUtil.showToast(this.activity, "登录成功");
    }
    // isFreeze is true only after a successful login, and onFailure clears it. It is set before the
    // fields below are filled.
    this.activity.isFreeze = true;
    SdkSession.getInstance();
    this.activity.version = AppConfig.getVersion();
    SdkSession.getInstance();
    this.activity.channel = AppConfig.getDefaultChannel();
    SdkSession.getInstance();
    this.activity.subChannel = AppConfig.getSubChannel();
    SdkSession.getInstance();
    this.activity.appId = AppConfig.getAppId();
    // Keeps only the text before the first ';', and only when that ';' is past index 0. For
    // example, "123;abc" becomes "123", while ";abc" stays unchanged because indexOf returns 0.
    if (this.activity.appId.indexOf(";") > 0)
    {
      this.activity.appId = this.activity.appId.substring(0, this.activity.appId.indexOf(";"));
    }
  }
}
