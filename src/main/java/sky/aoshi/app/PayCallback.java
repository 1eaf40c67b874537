package sky.aoshi.app;

import android.content.Intent;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.view.PayProxyActivity;

final class PayCallback
  implements ApiCallback
{
  final J2ABMIDletActivity activity;

  private PayCallback(J2ABMIDletActivity paramJ2ABMIDletActivity)
  {
    this.activity = paramJ2ABMIDletActivity;
  }

  PayCallback(J2ABMIDletActivity paramJ2ABMIDletActivity, byte paramByte)
  {
    this(paramJ2ABMIDletActivity);
  }

  public final void onFailure(ApiException paramException)
  {
    J2ABMIDletActivity localJ2ABMIDletActivity = this.activity;
    StringBuilder localStringBuilder2 = new StringBuilder("接口调用失败,错误信息:");
    String str = paramException.getMessage();
    StringBuilder localStringBuilder3 = localStringBuilder2.append(str).append(" 内部错误码：");
    int i = paramException.getInnerCode();
    String str1 = localStringBuilder3.append(i).toString();
    // Only the title, message and button text are filled; the remaining arguments are null.
    CommonUtil.showDialog(localJ2ABMIDletActivity, "接口调用", str1, "确定", null, null, null, null);
  }

  public final void onSuccess(String paramString, int paramInt)
  {
    // A null or empty result opens nothing. Any other string goes to PayProxyActivity as
    // "htmlcontent".
    if ((paramString != null) && (!"".equals(paramString)))
    {
      Intent localIntent = new Intent(this.activity, PayProxyActivity.class);
      // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags
      // already on the intent.
      localIntent.setFlags(268435456);
      localIntent.putExtra("htmlcontent", paramString);
      J2ABMIDletActivity localJ2ABMIDletActivity = this.activity;
      localJ2ABMIDletActivity.startActivity(localIntent);
    }
  }
}
