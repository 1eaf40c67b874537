package com.tencent.android.sdk.view;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboShareActivity$WeiboApiCallHandler
  implements ApiCallback
{
  final WeiboShareActivity activity;

  WeiboShareActivity$WeiboApiCallHandler(WeiboShareActivity paramWeiboShareActivity)
  {
    this.activity = paramWeiboShareActivity;
  }

  public void onFailure(ApiException paramApiException)
  {
    this.activity.handleShareError(paramApiException);
  }

  public void onSuccess(String paramString, int paramInt)
  {
    try
    {
      if (new JSONObject(paramString).optInt("ret") == 0)
      {
        CommonUtil.showToast(this.activity, "微博分享成功");
        return;
      }
      CommonUtil.showToast(this.activity, "对不起,微博分享失败啦");
      return;
    }
    catch (JSONException localException)
    {
      SdkLogger.log("on TestDoWeiboShareActivity.WeiboApiCallHandler exception, msg:" + localException.getMessage());
      this.activity.handleShareError(null);
    }
  }
}
