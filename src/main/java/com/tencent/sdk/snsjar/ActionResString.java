/*
 * Keeps one shared holder of three strings that come from the native library loaded in the static
 * block: the core's action name, its package name and a format for the callback action. The first
 * getInstance call fetches all three, and later calls return the cached values without calling
 * native code again.
 */
package com.tencent.sdk.snsjar;

public class ActionResString
{
  private static ActionResString instance;
  private String middleLayerActionFormat;
  private String snsCoreActionName;
  private String snsCorePackageName;

  /**
   * The library has to be loaded before any native method runs; this block loads it when the class
   * is first initialised.
   */
  static
  {
    System.loadLibrary("sdktosnscore");
  }

  public static ActionResString getInstance()
  {
    if (instance == null)
    {
      instance = new ActionResString();
      instance.snsCoreActionName = instance.getSnsCoreIntenFilterActionNameFromJNI();
      instance.snsCorePackageName = instance.getSnsCorePackageNameFromJNI();
      instance.middleLayerActionFormat = instance.getMiddleLayerIntentFilterActionNameFormatFromJNI();
    }
    return instance;
  }

  private native String getMiddleLayerIntentFilterActionNameFormatFromJNI();

  private native String getSnsCoreIntenFilterActionNameFromJNI();

  private native String getSnsCorePackageNameFromJNI();

  /**
   * SnsSdk.buildCallbackAction fills this format with the app package as its only argument.
   */
  public final String getMiddleLayerActionFormat()
  {
    return this.middleLayerActionFormat;
  }

  public final String getSnsCorePackageName()
  {
    return this.snsCorePackageName;
  }

  public final String getSnsCoreActionName()
  {
    return this.snsCoreActionName;
  }
}
