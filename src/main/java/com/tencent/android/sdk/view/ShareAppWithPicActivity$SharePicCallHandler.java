package com.tencent.android.sdk.view;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.StringIds;
import com.tencent.android.sdk.util.CommonUtil;

import org.json.JSONObject;

class ShareAppWithPicActivity$SharePicCallHandler
  implements ApiCallback
{
  final ShareAppWithPicActivity activity;

  public ShareAppWithPicActivity$SharePicCallHandler(ShareAppWithPicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(ApiException ex)
  {
    this.activity.onShareFailed(ex);
  }

  @Override
  public void onSuccess(String response, int statusCode)
  {
    try
    {
      JSONObject rootObj = new JSONObject(response);
      if (rootObj.optInt("ret", -1) == 0)
      {
        CommonUtil.showToast(this.activity, this.activity.getString(StringIds.shareSuccess));
      }
      else
      {
        CommonUtil.showToast(this.activity, this.activity.getString(StringIds.shareError) + ",errorMsg:" + response);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      CommonUtil.showToast(this.activity, this.activity.getString(StringIds.shareFailed));
    }
    this.activity.uiHandler.sendEmptyMessage(1);
  }
}
