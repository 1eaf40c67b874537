/*
 * Drives a login through a separate core app by broadcasts. init stores the context, app package,
 * ids and OauthKey in static fields, and registerResultReceiver listens on a callback action built
 * from the app package. requestCheckEnvironment wakes the core and asks it for a check, and
 * requestLogin sends the key. Replies reach LoginResultReceiver, which relays them as message
 * codes to the handler set through setHandler and fills the credential fields that the getters
 * return. init and setHandler have to come before the request methods, which use the context and
 * handler directly; a null there is caught and only logged.
 */
package com.tencent.sdk.snsjar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.util.List;

public final class SnsSdk
{
  /**
   * Shared with LoginResultReceiver, which writes returned credentials into it.
   */
  static OauthKey oauthKey = null;
  private static String sdkVersionCode = null;
  private static SnsSdk instance = null;
  /**
   * Used for every broadcast and for receiver registration; LoginResultReceiver also casts it to
   * Activity on codes 8000 and 8001.
   */
  static Context context = null;
  static Context activityContext = null;
  /**
   * Stops a second registration; only unregisterResultReceiver resets it.
   */
  private static boolean resultReceiverRegistered = false;
  private static LoginResultReceiver resultReceiver = null;
  /**
   * Receives every outcome as an empty message: -9000 (no app id) and -9001 (no network) from this
   * class, and the other codes relayed from the core's broadcasts.
   */
  static Handler handler = null;
  private static String appPackage = null;
  private static String appId;
  static String loggerVersionCode = null;
  private int selfScreenOrientation = 0;
  private boolean loggerEnvType = true;
  private boolean selfDefineLoginUi = false;
  /**
   * These credential fields stay as empty strings until a result 4 broadcast fills them. They can
   * become null if that broadcast lacks an extra.
   */
  String durl = "";
  String logTag = "middleLayerJar";
  private boolean enabled = true;
  private String extraInfo = null;
  String oid = "";
  String openId = "";
  String openKey = "";
  String proxyIp = "";
  String token = "";
  String tokenSecret = "";

  private static String buildCallbackAction()
  {
    // Puts the app package into the native format, so each package gets its own callback action;
    // appPackage is set only by init.
    return String.format(ActionResString.getInstance().getMiddleLayerActionFormat(), new Object[] { appPackage });
  }

  public static SnsSdk getInstance()
  {
    if (instance == null)
      instance = new SnsSdk();
    return instance;
  }

  public static void setHandler(Handler resultHandler)
  {
    handler = resultHandler;
  }

  /**
   * Only stores values; nothing is registered or sent here. Most arguments go into static fields,
   * so a later init replaces them for every caller.
   */
  public final void init(Context appContext, boolean loggerEnvType, String appPackage, String appId, String sdkVersionCode, int screenOrientation, OauthKey oauthKey)
  {
    context = appContext;
    this.loggerEnvType = loggerEnvType;
    SnsSdk.appPackage = appPackage;
    SnsSdk.appId = appId;
    SnsSdk.sdkVersionCode = sdkVersionCode;
    this.selfScreenOrientation = screenOrientation;
    SnsSdk.oauthKey = oauthKey;
  }

  public final String getOid()
  {
    return this.oid;
  }

  public final String getOpenId()
  {
    return this.openId;
  }

  public final String getProxyIp()
  {
    return this.proxyIp;
  }

  public final String getToken()
  {
    return this.token;
  }

  public final String getTokenSecret()
  {
    return this.tokenSecret;
  }

  /**
   * The core's answer to the environment check (result 10, with its logger version) clears the way:
   * the login request goes out.
   */
  public final void handleTimeout()
  {
    Log.d(this.logTag, "environment checked, logger version " + loggerVersionCode);
    requestLogin();
  }

  public static boolean isSnsCoreInstalled(Context context)
  {
    // The GET_UNINSTALLED_PACKAGES flag also lists packages that were removed but kept their data.
    // Names are compared exactly, and an empty list returns false.
    List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
    int count = apps.size();
    String corePackage = ActionResString.getInstance().getSnsCorePackageName();
    for (int j = 0; j < count; j++)
    {
      if (apps.get(j).packageName.equals(corePackage))
        return true;
    }
    return false;
  }

  public final void registerResultReceiver()
  {
    try
    {
      // The receiver is created once and bound to the instance that first calls this, so result
      // credentials land on that instance; later calls keep the existing receiver.
      if (resultReceiver == null)
        resultReceiver = new LoginResultReceiver(this);
      else
        Log.e(this.logTag, "on registerResultReceiver, resultReceiver had been created..");
      // The receiver is created before this check, so a call made before init leaves it
      // unregistered; a later call after init registers it.
      if (context == null)
      {
        Log.e(this.logTag, "on registerResultReceiver, mContext is null !!");
        return;
      }
      if (resultReceiverRegistered)
      {
        Log.e(this.logTag, "on registerResultReceiver, resultReceiver had been registed..");
        return;
      }
      Log.d(this.logTag, "on jar.registerResultReceiver.registerReceiver");
      IntentFilter localIntentFilter = new IntentFilter(buildCallbackAction());
      context.registerReceiver(resultReceiver, localIntentFilter);
      resultReceiverRegistered = true;
      return;
    }
    catch (Exception localException)
    {
      Log.e(this.logTag, "on registerResultReceiver excepion happend");
    }
  }

  public final void requestCheckEnvironment()
  {
    // Wake the SNS core's request receiver before the environment check.
    try
    {
      Intent localIntent = new Intent(ActionResString.getInstance().getSnsCoreActionName());
      // Targets the core's receiver class directly. If this send fails, the failure is logged and
      // the environment check below still runs.
      localIntent.setClassName(ActionResString.getInstance().getSnsCorePackageName(), "com.tencent.android.snscore.RequestBroadCastReceiver");
      context.sendBroadcast(localIntent);
    }
    catch (Exception localException)
    {
      Log.d(this.logTag, "callLoggerActive exception, msg:" + localException.getMessage());
    }
    try
    {
      Intent intent = new Intent(ActionResString.getInstance().getSnsCoreActionName());
      intent.putExtra("requestId", "checkEnvironment");
      intent.putExtra("callbackaction", buildCallbackAction());
      intent.putExtra("appPackage", appPackage);
      intent.putExtra("loggerEnvType", this.loggerEnvType);
      intent.putExtra("sdkVersionCode", sdkVersionCode);
      Log.d(this.logTag, "sendCheckEnvironment ...");
      NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      // With no active or connected network, the check is not sent and -9001 goes to the handler
      // instead.
      if ((networkInfo == null) || (!networkInfo.isConnected()))
      {
        Log.d(this.logTag, "network not conneted");
        handler.sendEmptyMessage(-9001);
        return;
      }
      context.sendBroadcast(intent);
      return;
    }
    catch (Exception localException)
    {
      Log.d(this.logTag, "on Sdk2OpenSns.requestCheckEnvironment exception, msg:" + localException.getMessage());
    }
  }

  public final void requestLogin()
  {
    try
    {
      // Sends -9000 and stops when the key, or its app id, is null or empty.
      if ((oauthKey == null) || (oauthKey.getAppId() == null) || (oauthKey.getAppId().length() == 0))
      {
        handler.sendEmptyMessage(-9000);
        return;
      }
      Intent localIntent = new Intent(ActionResString.getInstance().getSnsCoreActionName());
      localIntent.putExtra("requestId", "login");
      OauthKey localOauthKey = oauthKey;
      if ((localIntent == null) || (localOauthKey == null))
      {
        Log.e(this.logTag, "parseOauthKey2Intent error. bundle or oauth is null!");
      }
      else
      {
        // Null values from the key are put into the intent as null extras.
        localIntent.putExtra("appid", localOauthKey.getAppId());
        localIntent.putExtra("consumerKey", localOauthKey.getConsumerKey());
        localIntent.putExtra("consumerSecret", localOauthKey.getConsumerSecret());
        localIntent.putExtra("token", localOauthKey.getToken());
        localIntent.putExtra("tokenSecret", localOauthKey.getTokenSecret());
        localIntent.putExtra("loginPlatformId", localOauthKey.getLoginPlatformId());
        localIntent.putExtra("gt", localOauthKey.getGt());
        localIntent.putExtra("extParam", localOauthKey.getExtParam());
        localIntent.putExtra("extParam2", localOauthKey.getExtParam2());
        localIntent.putExtra("channelId", localOauthKey.getChannelId());
        localIntent.putExtra("chId", localOauthKey.getChId());
        // Same callback action as the one registered, so the reply reaches LoginResultReceiver.
        localIntent.putExtra("callbackaction", buildCallbackAction());
        localIntent.putExtra("sdkVersionCode", sdkVersionCode);
      }
      localIntent.putExtra("loggerEnvType", this.loggerEnvType);
      localIntent.putExtra("selfDefineLoginUI", this.selfDefineLoginUi);
      localIntent.putExtra("SelfScreenOritation", this.selfScreenOrientation);
      Log.d("jar", "requestLogin ...");
      context.sendBroadcast(localIntent);
    }
    catch (Exception localException)
    {
      Log.d(this.logTag, "on Sdk2OpenSns.requestLogin exception, msg:" + localException.getMessage());
    }
  }

  public final void unregisterResultReceiver()
  {
    try
    {
      if (context == null)
      {
        Log.e(this.logTag, "on unregisterResultReceiver, mContext is null !!");
        return;
      }
      // The flag is cleared only when unregistering succeeds. If Android throws, for example
      // because the receiver was never registered, the flag keeps its old value.
      context.unregisterReceiver(resultReceiver);
      resultReceiverRegistered = false;
      return;
    }
    catch (Exception localException)
    {
      Log.e(this.logTag, "on unregisterResultReceiver exception happend,msg:" + localException.getMessage());
    }
  }
}
