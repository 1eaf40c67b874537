package com.tencent.android.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.sdk.IdRes;
import com.tencent.android.sdk.LayoutRes;
import com.tencent.android.sdk.StringIds;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkLogger;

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
    this.closeButton.setOnClickListener(new WeiboShareActivity$1(this));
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
    this.shareButton.setOnClickListener(new WeiboShareActivity$2(this));
  }
}
