package com.tencent.android.sdk.view;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.StringIds;
import com.tencent.android.sdk.util.CommonUtil;

import java.io.File;

import org.json.JSONObject;

class ShareAppWithPicActivity$GetWeiboFlagApiCallHandler implements ApiCallback
{
  final ShareAppWithPicActivity activity;

  ShareAppWithPicActivity$GetWeiboFlagApiCallHandler(ShareAppWithPicActivity activity)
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
      JSONObject weiboObj = new JSONObject(response);
      if (weiboObj.optInt("flag")==1)
      {
        String shareText = "" + this.activity.contentEditText.getText().toString();
        ShareAppWithPicActivity$SharePicCallHandler sharePicCallHandler = new ShareAppWithPicActivity$SharePicCallHandler(this.activity);
        File upFile = new File(this.activity.filePath);
        SdkSession.getInstance().uploadPic(sharePicCallHandler, shareText, upFile);
      }
      else
      {
        this.activity.uiHandler.sendEmptyMessage(1);
        CommonUtil.showToast(this.activity, this.activity.getString(StringIds.weiboNotEnabled));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.activity.onShareFailed(null);
    }
  }
}
