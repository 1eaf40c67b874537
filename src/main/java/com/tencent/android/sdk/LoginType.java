package com.tencent.android.sdk;

import android.content.Context;

import com.tencent.sdk.snsjar.SnsSdk;

/**
 * The login type: 1 (through the SNS middle layer) when the SNS core app is installed, otherwise 0
 * (through the game hall).
 */
public final class LoginType
{
  public static int of(Context context)
  {
    return SnsSdk.isSnsCoreInstalled(context) ? 1 : 0;
  }
}
