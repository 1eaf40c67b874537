package com.tencent.android.sdk.common;

/**
 * The SDK's statistics manager, one per process.
 */
public final class StatManager
{
  private static StatManager instance = null;

  public static synchronized StatManager getInstance()
  {
    if (instance == null)
      instance = new StatManager();
    return instance;
  }
}
