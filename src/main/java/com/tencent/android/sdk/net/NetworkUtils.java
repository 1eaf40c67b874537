package com.tencent.android.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

/**
 * The active network and the proxy of its access point.
 */
public final class NetworkUtils
{
  private static NetworkInfo activeNetwork(Context context)
  {
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm == null ? null : cm.getActiveNetworkInfo();
  }

  /** The type name of the active network ("WIFI", "MOBILE"), or null when there is none. */
  public static String getNetworkName(Context context)
  {
    NetworkInfo info = activeNetwork(context);
    return info == null ? null : info.getTypeName();
  }

  /** A mobile network whose access point names a proxy goes through it. */
  public static boolean isProxyNeeded(Context context)
  {
    NetworkInfo info = activeNetwork(context);
    String host = getApnHost(context);
    return (info != null) && (info.getType() == ConnectivityManager.TYPE_MOBILE) && (host != null) && (host.length() > 0);
  }

  public static String getApnHost(Context context)
  {
    return Proxy.getDefaultHost();
  }

  public static int getApnPort(Context context)
  {
    return Proxy.getDefaultPort();
  }
}
