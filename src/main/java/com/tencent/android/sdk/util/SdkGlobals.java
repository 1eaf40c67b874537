package com.tencent.android.sdk.util;

import com.tencent.android.sdk.SdkSession;

/**
 * The reporter sends "code&message" events through the session's reportEvent, as the session's own
 * ad report does ("0&ad_succ").
 */
public final class SdkGlobals
{
  public static final Reporter reporter = new Reporter();

  public static final class Reporter
  {
    public final void reportSuccess(String reportId)
    {
      SdkSession.getInstance().reportEvent(reportId, "0&" + reportId + "_succ");
    }

    public final void reportError(String reportId, int code, String message)
    {
      SdkSession.getInstance().reportEvent(reportId, code + "&" + message);
    }
  }
}
