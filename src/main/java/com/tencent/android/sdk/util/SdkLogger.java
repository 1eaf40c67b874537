package com.tencent.android.sdk.util;

import android.util.Log;

public final class SdkLogger
{
  public static void log(String msg)
  {
    Log.d("OpenSdkLog", msg);
  }

  public static void error(String msg)
  {
    Log.e("OpenSdkLog", msg);
  }
}
