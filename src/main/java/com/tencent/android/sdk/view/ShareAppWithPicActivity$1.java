package com.tencent.android.sdk.view;

import android.os.Handler;
import android.os.Message;

class ShareAppWithPicActivity$1 extends Handler
{
  final ShareAppWithPicActivity activity;

  ShareAppWithPicActivity$1(ShareAppWithPicActivity activity)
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
      this.activity.progressBar.setVisibility(0);
      return;
    case 1:
    }
    this.activity.progressBar.setVisibility(4);
  }
}
