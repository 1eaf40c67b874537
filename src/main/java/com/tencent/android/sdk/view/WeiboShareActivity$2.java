package com.tencent.android.sdk.view;

import android.view.View;

import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.util.CommonUtil;

class WeiboShareActivity$2
  implements View.OnClickListener
{
  final WeiboShareActivity activity;

  WeiboShareActivity$2(WeiboShareActivity paramWeiboShareActivity)
  {
    this.activity = paramWeiboShareActivity;
  }

  public void onClick(View paramView)
  {
    if (this.activity.shareContentEdit.getText().toString().length() <= 0)
    {
      CommonUtil.showToast(this.activity, "请输入您要分享的内容...");
      return;
    }
    if (this.activity.shareContentEdit.getText().toString().length() > 100)
    {
      CommonUtil.showToast(this.activity, "最多分享100个字符啦...");
      return;
    }
    String str1 = "conteng:" + this.activity.shareContentEdit.getText().toString();
    String str2 = this.activity.shareContentEdit.getText().toString();
    try
    {
      WeiboShareActivity$GetWeiboFlagApiCallHandler localGetWeiboFlagApiCallHandler = new WeiboShareActivity$GetWeiboFlagApiCallHandler(this.activity, str2);
      SdkSession.init(this.activity);
      SdkSession.getInstance().getWeiboFlag(localGetWeiboFlagApiCallHandler);
      return;
    }
    catch (ApiException localApiException)
    {
      this.activity.handleShareError(localApiException);
    }
  }
}
