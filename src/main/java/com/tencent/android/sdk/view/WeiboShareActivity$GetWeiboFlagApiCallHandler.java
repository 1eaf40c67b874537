package com.tencent.android.sdk.view;

import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.StringIds;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkLogger;
import com.tencent.android.sdk.ApiCallback;

import org.json.JSONObject;

class WeiboShareActivity$GetWeiboFlagApiCallHandler
  implements ApiCallback
{
  final WeiboShareActivity activity;
  private String shareContent = null;

  public WeiboShareActivity$GetWeiboFlagApiCallHandler(WeiboShareActivity paramWeiboShareActivity, String paramString)
  {
    this.activity = paramWeiboShareActivity;
    this.shareContent = paramString;
  }

  public void onFailure(ApiException paramApiException)
  {
    this.activity.handleShareError(paramApiException);
  }

  public void onSuccess(String paramString, int paramInt)
  {
    try
    {
      if (new JSONObject(paramString).optInt("flag") == 1)
      {
        WeiboShareActivity$WeiboApiCallHandler localWeiboApiCallHandler = new WeiboShareActivity$WeiboApiCallHandler(this.activity);
        SdkSession.getInstance().shareWeibo(localWeiboApiCallHandler, this.shareContent, "http://android-ret");
        return;
      }
      CommonUtil.showToast(this.activity, this.activity.getString(StringIds.weibo_share_unavailable));
      return;
    }
    catch (Exception localException)
    {
      SdkLogger.log("on TestDoWeiboShareActivity.GetWeiboFlagApiCallHandler exception, msg:" + localException.getMessage());
      this.activity.handleShareError(null);
    }
  }
}
