/*
 * Handles the result of the SDK pay call that ReturnUrlRunnable makes. A failure shows a dialog
 * with the exception's message and inner code. A success with a non-empty result opens
 * PayProxyActivity and passes that result to it.
 */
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

  private PayCallback(J2ABMIDletActivity activity)
  {
    this.activity = activity;
  }

  PayCallback(J2ABMIDletActivity activity, byte unused)
  {
    this(activity);
  }

  public final void onFailure(ApiException exception)
  {
    String message = "接口调用失败,错误信息:" + exception.getMessage() + " 内部错误码：" + exception.getInnerCode();
    CommonUtil.showDialog(this.activity, "接口调用", message, "确定", null, null, null, null);
  }

  public final void onSuccess(String result, int status)
  {
    // A null or empty result starts no activity and shows no message.
    if ((result != null) && (!"".equals(result)))
    {
      Intent intent = new Intent(this.activity, PayProxyActivity.class);
      // setFlags replaces any flags already on the intent.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("htmlcontent", result);
      this.activity.startActivity(intent);
    }
  }
}
