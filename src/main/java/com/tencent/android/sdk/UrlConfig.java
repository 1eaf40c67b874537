package com.tencent.android.sdk;

import java.util.Properties;

/**
 * The open platform's addresses, filled by SdkSession.loadConfig from the settings file.
 */
public final class UrlConfig
{
  private static Properties settings = new Properties();

  static void load(Properties props)
  {
    settings = props;
  }

  public static String getBaseUrl()
  {
    return settings.getProperty("baseUrl", "");
  }

  public static String getRequestTokenUrl()
  {
    return settings.getProperty("requestTokenUrl", "");
  }

  public static String getAccessTokenUrl()
  {
    return settings.getProperty("accessTokenUrl", "");
  }

  public static String getAuthorizeUrl()
  {
    return settings.getProperty("authorizeUrl", "");
  }
}
