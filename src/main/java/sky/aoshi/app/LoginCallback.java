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

  private LoginCallback(J2ABMIDletActivity paramJ2ABMIDletActivity)
  {
    this.activity = paramJ2ABMIDletActivity;
  }

  LoginCallback(J2ABMIDletActivity paramJ2ABMIDletActivity, byte paramByte)
  {
    this(paramJ2ABMIDletActivity);
  }

  public final void onFailure(ApiException paramException)
  {
    // The message is shown only for sdkType 0. Other types get only the log line.
    if (this.activity.sdkType == 0)
    {
      J2ABMIDletActivity localJ2ABMIDletActivity = this.activity;
      CommonUtil.showToast(localJ2ABMIDletActivity, "登录失败");
    }
    this.activity.isFreeze = false;
    SdkLogger.log("登陆获取token失败了 ....failure");
  }

  public final void onSuccess(String paramString, int paramInt)
  {
    if (this.activity.sdkType == 0)
    {
      J2ABMIDletActivity localJ2ABMIDletActivity3 = this.activity;
      CommonUtil.showToast(localJ2ABMIDletActivity3, "登录成功");
    }
    // isFreeze is true only after a successful login, and onFailure clears it. It is set before the
    // fields below are filled.
    this.activity.isFreeze = true;
    J2ABMIDletActivity localJ2ABMIDletActivity1 = this.activity;
    SdkSession.getInstance();
    String str1 = AppConfig.getVersion();
    localJ2ABMIDletActivity1.version = str1;
    J2ABMIDletActivity localJ2ABMIDletActivity2 = this.activity;
    SdkSession.getInstance();
    String str2 = AppConfig.getDefaultChannel();
    localJ2ABMIDletActivity2.channel = str2;
    J2ABMIDletActivity localJ2ABMIDletActivity4 = this.activity;
    SdkSession.getInstance();
    String str3 = AppConfig.getSubChannel();
    localJ2ABMIDletActivity4.subChannel = str3;
    J2ABMIDletActivity localJ2ABMIDletActivity5 = this.activity;
    SdkSession.getInstance();
    String str5 = AppConfig.getAppId();
    localJ2ABMIDletActivity5.appId = str5;
    // This keeps only the part before the first ';', so "1000;x" becomes "1000". A leading ';'
    // (index 0) or no ';' at all leaves appId unchanged.
    if (this.activity.appId.indexOf(";") > 0)
    {
      J2ABMIDletActivity localJ2ABMIDletActivity6 = this.activity;
      String str7 = this.activity.appId;
      int k = this.activity.appId.indexOf(";");
      String str9 = str7.substring(0, k);
      localJ2ABMIDletActivity6.appId = str9;
    }
  }
}
