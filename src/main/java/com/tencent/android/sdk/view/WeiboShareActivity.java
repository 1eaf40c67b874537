package com.tencent.android.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.tencent.android.sdk.IdRes;
import com.tencent.android.sdk.LayoutRes;
import com.tencent.android.sdk.StringIds;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkLogger;
import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.ApiCallback;

import org.json.JSONObject;
import org.json.JSONException;

public class WeiboShareActivity extends Activity
{
  private ImageButton closeButton = null;
  private Button shareButton = null;
  private ImageView gameIcon = null;
  private TextView gameNameView = null;
  private TextView gameDetailView = null;
  EditText shareContentEdit = null;

  final void handleShareError(ApiException paramApiException)
  {
    if (paramApiException != null)
      SdkLogger.log("do weiboShare exception, msg:" + paramApiException.getMessage() + " internalErrCode:" + paramApiException.getInnerCode());
    CommonUtil.showToast(this, getString(StringIds.weibo_share_failed));
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(LayoutRes.weibo_share);
    Bundle localBundle = getIntent().getExtras();
    int i = localBundle.getInt("self_gameicon_bundle_key");
    SdkLogger.log("on WeiboShare onCreate, selfGameIcon" + i);
    String str1 = localBundle.getString("self_gamename_bundle_key");
    String str2 = localBundle.getString("self_gamedetail_bundle_key");
    String str3 = localBundle.getString("self_shareconent_bundle_key");
    setRequestedOrientation(1);
    this.closeButton = ((ImageButton)findViewById(IdRes.close_button));
    this.closeButton.setOnClickListener(new CloseButtonListener(this));
    this.shareContentEdit = ((EditText)findViewById(IdRes.share_content));
    this.gameIcon = ((ImageView)findViewById(IdRes.game_icon));
    this.gameNameView = ((TextView)findViewById(IdRes.game_name));
    this.gameDetailView = ((TextView)findViewById(IdRes.game_detail));
    if (!CommonUtil.isEmpty(str3))
      this.shareContentEdit.setText(str3);
    if (!CommonUtil.isEmpty(str1))
      this.gameNameView.setText(str1);
    if (!CommonUtil.isEmpty(str2))
      this.gameDetailView.setText(str2);
    if (i > 0)
      this.gameIcon.setImageResource(i);
    this.shareButton = ((Button)findViewById(IdRes.share_button));
    this.shareButton.setOnClickListener(new ShareButtonListener(this));
  }

  static class CloseButtonListener
    implements View.OnClickListener
  {
    final WeiboShareActivity activity;

    CloseButtonListener(WeiboShareActivity paramWeiboShareActivity)
    {
      this.activity = paramWeiboShareActivity;
    }

    public void onClick(View paramView)
    {
      this.activity.finish();
    }
  }

  static class ShareButtonListener
    implements View.OnClickListener
  {
    final WeiboShareActivity activity;

    ShareButtonListener(WeiboShareActivity paramWeiboShareActivity)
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
        GetWeiboFlagApiCallHandler localGetWeiboFlagApiCallHandler = new GetWeiboFlagApiCallHandler(this.activity, str2);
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

  static class GetWeiboFlagApiCallHandler
    implements ApiCallback
  {
    final WeiboShareActivity activity;
    private String shareContent = null;

    public GetWeiboFlagApiCallHandler(WeiboShareActivity paramWeiboShareActivity, String paramString)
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
          WeiboApiCallHandler localWeiboApiCallHandler = new WeiboApiCallHandler(this.activity);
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

  static class WeiboApiCallHandler
    implements ApiCallback
  {
    final WeiboShareActivity activity;

    WeiboApiCallHandler(WeiboShareActivity paramWeiboShareActivity)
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
}
