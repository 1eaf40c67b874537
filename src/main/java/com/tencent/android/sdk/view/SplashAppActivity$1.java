package com.tencent.android.sdk.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashAppActivity$1 extends Handler
{
  final SplashAppActivity activity;

  SplashAppActivity$1(SplashAppActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 0:
    }
    Intent mainIntent = new Intent(new StringBuilder(String.valueOf(this.activity.getApplication().getPackageName())).append("_main").toString());
    mainIntent.addCategory("android.intent.category.DEFAULT");
    this.activity.startActivity(mainIntent);
    this.activity.finish();
  }
}
