package com.tencent.android.sdk.view;

import android.view.View;

class WeiboShareActivity$1
  implements View.OnClickListener
{
  final WeiboShareActivity activity;

  WeiboShareActivity$1(WeiboShareActivity paramWeiboShareActivity)
  {
    this.activity = paramWeiboShareActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
