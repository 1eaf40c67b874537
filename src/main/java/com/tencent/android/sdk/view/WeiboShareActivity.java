/*
 * Shows a portrait share screen filled from the launching intent's extras (icon resource id, name,
 * detail, share text) and lets the user post the text. A tap on the share button checks the text
 * length, then asks the session for a flag. Only a flag of 1 in that JSON reply starts the actual
 * share call, whose JSON "ret" of 0 counts as success. Every failure ends in handleShareError,
 * whether it is a thrown ApiException, a callback onFailure or a reply that cannot be parsed. The
 * listeners and callbacks are static nested classes that each hold the activity in a field.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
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
  /**
   * Package-private rather than private so that ShareButtonListener can read the text at click
   * time.
   */
  EditText shareContentEdit = null;

  /**
   * The single failure path for every stage. ex is null when the failure came from parsing a reply
   * rather than from the API; then nothing is logged and only the toast is shown.
   */
  final void handleShareError(ApiException ex)
  {
    if (ex != null)
      SdkLogger.log("do weiboShare exception, msg:" + ex.getMessage() + " internalErrCode:" + ex.getInnerCode());
    CommonUtil.showToast(this, getString(StringIds.weibo_share_failed));
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.weibo_share);
    // The keys below are read from this bundle, so the activity is expected to be started with an
    // intent that carries extras.
    Bundle extras = getIntent().getExtras();
    // getInt gives 0 when the key is absent, and the check further down treats 0 or less as "no
    // icon".
    int gameIconId = extras.getInt("self_gameicon_bundle_key");
    SdkLogger.log("on WeiboShare onCreate, selfGameIcon" + gameIconId);
    String gameName = extras.getString("self_gamename_bundle_key");
    String gameDetail = extras.getString("self_gamedetail_bundle_key");
    String shareContent = extras.getString("self_shareconent_bundle_key");
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    this.closeButton = ((ImageButton)findViewById(IdRes.close_button));
    this.closeButton.setOnClickListener(new CloseButtonListener(this));
    this.shareContentEdit = ((EditText)findViewById(IdRes.share_content));
    this.gameIcon = ((ImageView)findViewById(IdRes.game_icon));
    this.gameNameView = ((TextView)findViewById(IdRes.game_name));
    this.gameDetailView = ((TextView)findViewById(IdRes.game_detail));
    // Missing or empty strings leave the layout's own text in place rather than blanking the
    // views.
    if (!CommonUtil.isEmpty(shareContent))
      this.shareContentEdit.setText(shareContent);
    if (!CommonUtil.isEmpty(gameName))
      this.gameNameView.setText(gameName);
    if (!CommonUtil.isEmpty(gameDetail))
      this.gameDetailView.setText(gameDetail);
    if (gameIconId > 0)
      this.gameIcon.setImageResource(gameIconId);
    this.shareButton = ((Button)findViewById(IdRes.share_button));
    this.shareButton.setOnClickListener(new ShareButtonListener(this));
  }

  static class CloseButtonListener
    implements View.OnClickListener
  {
    final WeiboShareActivity activity;

    CloseButtonListener(WeiboShareActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      this.activity.finish();
    }
  }

  static class ShareButtonListener
    implements View.OnClickListener
  {
    final WeiboShareActivity activity;

    ShareButtonListener(WeiboShareActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      // Length is counted in Java chars, so accepted input is 1 to 100 chars. For example, 100
      // chars passes, while 101 shows the limit toast and returns without any request.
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
      // The text is taken now, before the asynchronous round trip, so edits made while the request
      // is pending do not change what is posted.
      String content = this.activity.shareContentEdit.getText().toString();
      try
      {
        GetWeiboFlagApiCallHandler callHandler = new GetWeiboFlagApiCallHandler(this.activity, content);
        // Initialises the session with this activity on every tap, before its shared instance is
        // used to ask for the flag.
        SdkSession.init(this.activity);
        SdkSession.getInstance().getWeiboFlag(callHandler);
        return;
      }
      catch (ApiException ex)
      {
        this.activity.handleShareError(ex);
      }
    }
  }

  static class GetWeiboFlagApiCallHandler
    implements ApiCallback
  {
    final WeiboShareActivity activity;
    private String shareContent = null;

    public GetWeiboFlagApiCallHandler(WeiboShareActivity activity, String shareContent)
    {
      this.activity = activity;
      this.shareContent = shareContent;
    }

    public void onFailure(ApiException ex)
    {
      this.activity.handleShareError(ex);
    }

    public void onSuccess(String response, int statusCode)
    {
      try
      {
        // optInt gives 0 when "flag" is missing or not a number, so only an explicit 1 goes on.
        // For example, {"flag":0} and {} both show the unavailable toast.
        if (new JSONObject(response).optInt("flag") == 1)
        {
          WeiboApiCallHandler callHandler = new WeiboApiCallHandler(this.activity);
          SdkSession.getInstance().shareWeibo(callHandler, this.shareContent, "http://android-ret");
          return;
        }
        CommonUtil.showToast(this.activity, this.activity.getString(StringIds.weibo_share_unavailable));
        return;
      }
      catch (Exception e)
      {
        SdkLogger.log("on TestDoWeiboShareActivity.GetWeiboFlagApiCallHandler exception, msg:" + e.getMessage());
        this.activity.handleShareError(null);
      }
    }
  }

  static class WeiboApiCallHandler
    implements ApiCallback
  {
    final WeiboShareActivity activity;

    WeiboApiCallHandler(WeiboShareActivity activity)
    {
      this.activity = activity;
    }

    public void onFailure(ApiException ex)
    {
      this.activity.handleShareError(ex);
    }

    public void onSuccess(String response, int statusCode)
    {
      try
      {
        // optInt gives 0 for a missing "ret", so a reply such as {} is also shown as a success.
        if (new JSONObject(response).optInt("ret") == 0)
        {
          CommonUtil.showToast(this.activity, "微博分享成功");
          return;
        }
        CommonUtil.showToast(this.activity, "对不起,微博分享失败啦");
        return;
      }
      catch (JSONException e)
      {
        SdkLogger.log("on TestDoWeiboShareActivity.WeiboApiCallHandler exception, msg:" + e.getMessage());
        this.activity.handleShareError(null);
      }
    }
  }
}
