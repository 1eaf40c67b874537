package com.tencent.android.sdk;

import java.util.Properties;

/**
 * The app's SDK settings, filled by SdkSession.loadConfig from the settings file.
 */
public final class AppConfig
{
  private static Properties settings = new Properties();

  static void load(Properties props)
  {
    settings = props;
  }

  public static String getAppId()
  {
    return settings.getProperty("appId", "");
  }

  public static String getConsumerKey()
  {
    return settings.getProperty("consumerKey", "");
  }

  public static String getConsumerSecret()
  {
    return settings.getProperty("consumerSecret", "");
  }

  public static String getDefaultChannel()
  {
    return settings.getProperty("channel", "");
  }

  public static String getSubChannel()
  {
    return settings.getProperty("subChannel", "");
  }

  public static String getVersion()
  {
    return settings.getProperty("version", "");
  }

  public static String getAppInfo()
  {
    return settings.getProperty("appInfo", "");
  }
}
