/*
 * Keeps the SDK's process-wide session: a lazily created singleton plus static state for the app
 * context, the OAuth signer and the values stored in the "open_sdk_prefname" shared preferences
 * (open id, token and secret, channels, proxy list, a8 value). init must run first. It sets the
 * context that every preference accessor dereferences, loads AppConfig and UrlConfig from the
 * bundled properties, and builds the OAuth consumer from the saved token, which signGet, signPost
 * and setTokenAndSecret then use. API calls go through callApi and sendRequest. These prefix
 * UrlConfig's base address and start an HttpRequestTask, whose answer a ForwardingHandler turns
 * into the callback's onSuccess or onFailure through parseResult.
 */
package com.tencent.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.commons.codec.binary.Base64;

import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.common.StatManager;
import com.tencent.android.sdk.net.NetworkUtils;
import com.tencent.android.sdk.net.HttpRequestTask;
import com.tencent.android.sdk.friends.FriendInfo;
import com.tencent.android.sdk.friends.FriendsDbHelper;
import com.tencent.android.sdk.hall.GameHallHandler;
import com.tencent.android.sdk.hall.ReceiverManager;
import com.tencent.android.sdk.hall.ResultHandler;
import com.tencent.sdk.snsjar.OauthKey;
import com.tencent.sdk.snsjar.SnsSdk;

public class SdkSession
{
  /**
   * Created on the first getInstance call and reset to null by clearInstance, so the next
   * getInstance builds a fresh session.
   */
  private static SdkSession instance = null;
  /**
   * Set by initReport from the open id current at that moment; null until initReport runs.
   */
  private FriendsDbHelper reportClient = null;
  /**
   * Set true by setTokenAndSecret when both token and secret are non-empty, false when either is
   * empty, or directly through setLoggedIn.
   */
  private boolean loggedIn = false;
  /**
   * Only a type 0 login sets this; unregisterHallReceiver checks it for null, so calling that
   * without such a login does nothing.
   */
  private ReceiverManager hallReceiver = null;
  /**
   * Bound to the main thread's Looper, so anything posted here runs on the UI thread whichever
   * thread created the session.
   */
  private final Handler uiHandler = new Handler(Looper.getMainLooper());

  /**
   * Shared by all instances and null until initOAuth runs, so signGet, signPost and
   * setTokenAndSecret need init to have been called first.
   */
  private static oauth.OAuthConsumerBase oAuthConsumer = null;
  private static oauth.OAuthProviderBase oAuthProvider = null;
  /**
   * Every preferences accessor below reads through this context, so it must be set via
   * setAppContext or init before any of them is used.
   */
  public static Context appContext = null;
  private ArrayList pendingCallbacks = new ArrayList();

  /**
   * Builds the failure for a non-200 answer by splitting the body on '&': the first part is the
   * message, the second the numeric code, and further parts are ignored. For example, status 401
   * with "denied&1002" gives code 1002 and message "denied". The body "denied" alone gives code
   * -1, and a null or empty body gives code -1 with an empty message.
   */
  protected static ApiException parseResult(int status, String result)
  {
    ApiException exception;
    if ((result != null) && (result.length() != 0))
    {
      String[] comResult = result.split("&");
      if (comResult.length > 1) 
        exception = new ApiException(status, Integer.valueOf(comResult[1]).intValue(), comResult[0]);
      else if (comResult.length == 1)
        exception = new ApiException(status, -1, comResult[0]);
      else {
        // Reached when the body holds only separators, since split drops trailing empty parts; "&"
        // yields no parts at all.
        exception = new ApiException(status, -1, "");
      }
    }
    else exception = new ApiException(status, -1, "");

    return exception;
  }

  public static void setAppContext(Context ctx)
  {
    appContext = ctx;
  }

  /** Sets the context, loads the settings and prepares the OAuth signing with the saved token. */
  public static void init(Context ctx)
  {
    // The context goes first because loadConfig's callers and initOAuth's getToken read
    // preferences through it. Config loads before OAuth because initOAuth takes the consumer key
    // and secret from AppConfig.
    setAppContext(ctx);
    loadConfig();
    getInstance().initOAuth();
  }

  /** Reads AppConfig and UrlConfig from the settings file that ships with the app. */
  public static void loadConfig()
  {
    Properties settings = new Properties();
    try {
      // Read from the class path root. If the resource is absent, the reader or load throws, the
      // error is logged, and AppConfig and UrlConfig still load from the empty Properties.
      InputStream in = SdkSession.class.getResourceAsStream("/opensdk.properties");
      settings.load(new InputStreamReader(in, "UTF-8"));
      in.close();
    } catch (Exception e) {
      Log.e("OpenSdkLog", "on loadConfig exception, msg:" + e.getMessage());
    }
    // Runs even after a failed read, with whatever entries were loaded before the failure.
    AppConfig.load(settings);
    UrlConfig.load(settings);
  }

  /**
   * Login type 0 asks the game hall app, whose answer reaches GameHallHandler; type 1 asks the SNS
   * core app through SnsSdk for the environment check, whose answer sends the login request
   * (SnsSdk.handleTimeout), and the login's answer reaches ResultHandler. Both end in the callback.
   */
  public final void login(ApiCallback listener, int loginType)
  {
    // Any loginType other than 0 takes the SNS path.
    if (loginType == 0) {
      // Held in the field so unregisterHallReceiver can remove it later; a second type 0 login
      // replaces the reference to the first receiver.
      this.hallReceiver = new ReceiverManager(appContext);
      this.hallReceiver.setHandler(new GameHallHandler(listener));
      this.hallReceiver.registerResultReceiver();
      // Broadcast to the game hall with message id 1 and this app's id; the receiver registered
      // just above picks up the answer.
      Intent request = new Intent("com.tencent.qqgame.action.gamerequest");
      request.putExtra("MSG_ID", 1);
      request.putExtra("APP_ID", AppConfig.getAppId());
      appContext.sendBroadcast(request);
    } else {
      OauthKey key = new OauthKey();
      key.setAppId(AppConfig.getAppId());
      key.setConsumerKey(AppConfig.getConsumerKey());
      key.setConsumerSecret(AppConfig.getConsumerSecret());
      // The saved token pair travels in the key, as empty strings when no login has stored one
      // yet.
      key.setToken(getToken());
      key.setTokenSecret(getTokenSecret());
      key.setChannelId(getCommonChannelId());
      key.setChId(getCommonChId());
      SnsSdk sns = SnsSdk.getInstance();
      // Passes the same SDK version literal that getUserAgent reports.
      sns.init(appContext, true, appContext.getPackageName(), AppConfig.getAppId(), "2.0.6", 0, key);
      // The result handler is installed before the environment check is requested, so the answer
      // already has a handler to reach.
      SnsSdk.setHandler(new ResultHandler(listener));
      sns.registerResultReceiver();
      sns.requestCheckEnvironment();
    }
  }

  /** Unregisters the game hall's answer receiver that a type 0 login registered. */
  public final void unregisterHallReceiver()
  {
    if (this.hallReceiver != null)
      this.hallReceiver.unregisterResultReceiver();
  }

  /** Hands a finished login to the callback: the token and the extra data as "token&extra". */
  public final void finishLogin(ApiCallback listener, String token, String extra)
  {
    // Status 2 marks a login result, unlike the HTTP 200 that ForwardingHandler passes; token
    // "abc" with extra "x" gives "abc&x".
    listener.onSuccess(token + "&" + extra, 2);
  }

  public final Handler getUiHandler()
  {
    return this.uiHandler;
  }

  /**
   * Asks the billing service for the order page of this pay; the page goes to the callback, which
   * opens it, and the page returns to returnUrl.
   */
  public final void pay(ApiCallback callback, String returnUrl, String info)
  {
    HashMap params = new HashMap();
    params.put("returnurl", returnUrl);
    params.put("info", info);
    // openid is read from preferences, so it is empty until a login has stored one; callApi adds
    // appid.
    params.put("openid", getOpenId());
    // Sent as a GET, so returnurl, info and openid all end up in the query string.
    callApi("/game/pay/@me/@self/@app", "get", params, callback);
  }

  /**
   * Keeps characters 2 to 4 of the channel, so "AB123XY" stores "123"; an empty value or one
   * shorter than five characters stores an empty string.
   */
  public static void saveGameHallChannel(String gameHallChannel)
  {
    CommonUtil.isEmpty(gameHallChannel);
    String channel = "";
    if ((!CommonUtil.isEmpty(gameHallChannel)) && (gameHallChannel.length() >= 5)) {
      channel = gameHallChannel.substring(2, 5);
    }
    // Mode 0 is Context.MODE_PRIVATE; every accessor in this class uses this same preferences
    // file.
    SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
    editor.putString("pref_gamehall_channel", channel);
    editor.commit();
  }

  /**
   * Routes the client through the APN's proxy host and port when NetworkUtils reports that a proxy
   * is needed, and otherwise leaves the client's route as it was.
   */
  public static void applyProxy(HttpClient httpClient)
  {
    boolean useProxy = NetworkUtils.isProxyNeeded(appContext);
    if (useProxy) {
      String str_using_common_net = "need getApnPortInt = " + NetworkUtils.getApnPort(appContext);

      String host = NetworkUtils.getApnHost(appContext);
      int port = NetworkUtils.getApnPort(appContext);

      HttpHost proxy = new HttpHost(host, port);
      // This is the Apache HttpClient parameter for the default proxy route.
      httpClient.getParams().setParameter("http.route.default-proxy", proxy);
    }
  }

  /**
   * Starts the request and returns true at once without waiting; any answer reaches handler. GET
   * appends the form-encoded params to the path. POST sends them as the body, encrypted when post
   * is true and plainly encoded otherwise. A method other than get or post, in any letter case,
   * sends nothing but still clears params and returns true.
   */
  protected static boolean sendRequest(String url, String method, Map params, boolean post, Handler handler, HashMap httpHeader)
  {
    if (method.toLowerCase().equals("get"))
    {
      // UrlConfig's base address is prefixed below, so url must be a path such as
      // "/game/friends/@me/@all/@app".
      String _url = url + "?" + CommonUtil.encodeParams(params);
      HttpRequestTask get = new HttpRequestTask(handler);
      get.doGet(UrlConfig.getBaseUrl() + _url);
    }
    else if (method.toLowerCase().equals("post")) {
      String _url = url;
      String str;
      if (post)
        str = CommonUtil.encryptParams(params);
      else {
        str = CommonUtil.encodeParams(params);
      }
      HttpRequestTask task = new HttpRequestTask(handler, post); task.doPost(UrlConfig.getBaseUrl() + _url, str, httpHeader);
    }

    // The query or body string is already built by this point, so clearing does not alter the
    // request; the caller's map comes back empty.
    if (params != null)
      params.clear();
    return true;
  }

  /**
   * Returns the next address of the '#'-separated proxy list, advancing the stored index on each call.
   */
  public static String getProxyIp()
  {
    // Stays empty when no list is stored, when the list splits into no entries, or when any step
    // throws.
    String ip = "";
    try {
      SharedPreferences shp = appContext.getSharedPreferences("open_sdk_prefname", 0);
      String proxyIpList = shp.getString("pref_proxyip", "");
      String index = shp.getString("pref_proxyipindex", "0");

      if ((proxyIpList == null) || (proxyIpList == "")) {
        Log.e("OpenSdkLog", "\u4ee3\u7406ip\u5217\u8868\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u7ecf\u767b\u5f55\uff0c\u53ea\u6709\u5728\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u8c03\u7528\u8be5\u63a5\u53e3\u83b7\u5f97\u4ee3\u7406ip\uff0c\u5e76\u4e14\u8bf7\u68c0\u67e5\u914d\u7f6e\u91cc\u662f\u5426\u8bbe\u5b9a\u4e86\u83b7\u53d6\u4ee3\u7406ip");
      } else {
        // The stored list is URL-decoded before it is split on '#'.
        proxyIpList = URLDecoder.decode(proxyIpList, "UTF-8");
        String[] ipAry = proxyIpList.split("#");
        // split never returns null; the empty case arises when the decoded list holds only '#'
        // characters.
        if ((ipAry == null) || (ipAry.length == 0)) {
          Log.e("OpenSdkLog", "\u4ee3\u7406ip\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u7ecf\u767b\u5f55\uff0c\u53ea\u6709\u5728\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u8c03\u7528\u8be5\u63a5\u53e3\u83b7\u5f97\u4ee3\u7406ip\uff0c\u5e76\u4e14\u8bf7\u68c0\u67e5\u914d\u7f6e\u91cc\u662f\u5426\u8bbe\u5b9a\u4e86\u83b7\u53d6\u4ee3\u7406ip");
        } else {
          // Advances from the stored index before reading, so the first call with the default "0"
          // returns the second entry. With "a#b#c" and a stored "2", the index wraps to 0, "a" is
          // returned and "0" is stored.
          int in = (Integer.parseInt(index) + 1) % ipAry.length;
          SharedPreferences.Editor editor = shp.edit();
          editor.putString("pref_proxyipindex", String.valueOf(in));
          editor.commit();
          ip = ipAry[in];
        }
      }
    } catch (Exception e) {
      Log.e("OpenSdkLog", "on Tencent.getProxyIpList exception,msg:" + e.getMessage());
    }

    return ip;
  }

  /**
   * Only the instance is dropped; the static context and OAuth signer stay until set again.
   */
  public static void clearInstance()
  {
    instance = null;
  }

  public static void setCommonChannelId(String commonChannelId)
  {
    if (CommonUtil.isEmpty(commonChannelId)) {
      String str_using_common_net = 
        "do you want clear channelId ? channelId :" + commonChannelId;
    }

    // Stored even when empty; an empty or null value makes getCommonChannelId fall back to the
    // default channel.
    SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
    editor.putString("pref_common_channelid", commonChannelId);
    editor.commit();
  }

  public static String getA8Token()
  {
    SharedPreferences sp = appContext.getSharedPreferences("open_sdk_prefname", 0);
    // Returns "a2#gkey" exactly as setA8Token stored it, or an empty string.
    return sp.getString("pref_a8", "");
  }

  public static void setOid(String oid)
  {
    // Empty input is ignored, so an earlier oid stays in place.
    if (!CommonUtil.isEmpty(oid)) {
      SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
      editor.putString("pref_oid", oid);
      editor.commit();
    }
  }

  /**
   * Builds, for example, "SDK_V:2.0.6;DeV:model;AndroidV:release;Net:name". The Net part is left
   * out when no context is set or NetworkUtils gives no name.
   */
  public static String getUserAgent()
  {
    String curNetworkName = null;
    if (appContext != null) {
      curNetworkName = NetworkUtils.getNetworkName(appContext);
    }
    StringBuilder paramSb = new StringBuilder();
    paramSb.append("SDK_V:");
    paramSb.append("2.0.6");
    paramSb.append(";DeV:");
    paramSb.append(Build.MODEL);
    paramSb.append(";AndroidV:");
    paramSb.append(Build.VERSION.RELEASE);
    if (curNetworkName != null) {
      paramSb.append(";Net:");
      paramSb.append(curNetworkName);
    }
    Log.e("OpenSdkLog", "getHTTPUAString = " + paramSb.toString());
    return paramSb.toString();
  }

  public static String getAppName() {
    // If the resource lookup yields null, only a stack trace is printed, and null is still
    // returned.
    String appName = appContext.getString(StringIds.APP_NAME);
    if (appName == null)
      try {
        throw new Exception("You should set 'appName' in the string.xml file");
      } catch (Exception e) {
        e.printStackTrace();
      }
    return appName;
  }

  /**
   * Returns appContext, or logs an error and returns null when no context has been set.
   */
  public static Context getContext() {
    Context context = null;
    if (appContext == null) {
      Log.e("OpenSdkLog", 
        "\u8bf7\u5148\u901a\u8fc7Tencent.setmContext(context)\u8bbe\u7f6e\u4e0a\u4e0b\u6587\uff01");
    } else {
      context = appContext;
    }
    return context;
  }

  public static String getOpenId() {
    SharedPreferences sp = appContext.getSharedPreferences("open_sdk_prefname", 0);
    return sp.getString("pref_openid", "");
  }

  /**
   * Stores even an empty or null id, which clears what getOpenId, pay and getBaseDir read.
   */
  public static void setOpenId(String comOpenid)
  {
    boolean isEmpty = CommonUtil.isEmpty(comOpenid);

    SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
    editor.putString("pref_openid", comOpenid);
    editor.commit();
  }

  /**
   * Empty input is ignored, keeping the list that getProxyIp rotates through; the stored rotation
   * index is not reset here.
   */
  public static void setProxyIp(String ipStr)
  {
    if (!CommonUtil.isEmpty(ipStr)) {
      SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
      editor.putString("pref_proxyip", ipStr);
      editor.commit();
    }
  }

  /**
   * Joins the two values as "a2#gkey", so "x" and "y" give "x#y"; if either part is empty, the
   * stored value becomes an empty string.
   */
  public static void setA8Token(String a2Value, String gkey) {
    String tmpA8 = a2Value + "#" + gkey;
    boolean isEmpty = CommonUtil.isEmpty(a2Value) || CommonUtil.isEmpty(gkey);
    if (isEmpty) {
      tmpA8 = "";
    }

    SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
    editor.putString("pref_a8", tmpA8);
    editor.commit();
  }

  public static String getCommonChannelId()
  {
    SharedPreferences sp = appContext.getSharedPreferences("open_sdk_prefname", 0);
    String channelId = sp.getString("pref_common_channelid", "");
    if (CommonUtil.isEmpty(channelId)) {
      // With no stored channel this yields "-1|" plus AppConfig's default channel, so a default of
      // "100" gives "-1|100".
      channelId = "-1|" + AppConfig.getDefaultChannel();
    }
    String str_using_common_net = 
      "on Tencent.getCommonChannelId:" + channelId;

    return channelId;
  }

  public static SdkSession getInstance()
  {
    if (instance == null)
      instance = new SdkSession();
    return instance;
  }

  public static void setGameHallPayChannel(String gameHallPayChannel)
  {
    if (CommonUtil.isEmpty(gameHallPayChannel)) {
      String str_using_common_net = 
        "do you want clear channel? gameHallPayChannel:" + gameHallPayChannel;
    }

    SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
    editor.putString("pref_gameHall_payChannel", gameHallPayChannel);
    editor.commit();
  }

  public static int getDefaultTimeout() {
    return 10000;
  }

  public static String getToken()
  {
    SharedPreferences sp = appContext.getSharedPreferences("open_sdk_prefname", 0);
    String token = sp.getString("pref_token", "");
    String str_using_common_net = "on Tencent.getToken:" + token;
    return token;
  }

  public static String getTokenSecret()
  {
    SharedPreferences sp = appContext.getSharedPreferences("open_sdk_prefname", 0);
    String tokenSecret = sp.getString("pref_tokensecret", "");
    String str_using_common_net = 
      "on Tencent.getTokenScret:" + tokenSecret;

    return tokenSecret;
  }

  /**
   * Synchronized on the session so sign calls on this instance do not overlap; oAuthConsumer must
   * already exist from initOAuth.
   */
  public final synchronized void signGet(HttpGet request)
    throws oauth.exception.SigningException, oauth.exception.ExpectationFailedException, oauth.exception.CommunicationException
  {
    oAuthConsumer.sign(request);
  }

  public final synchronized void signPost(HttpPost request) throws oauth.exception.SigningException, oauth.exception.ExpectationFailedException, oauth.exception.CommunicationException {
    oAuthConsumer.sign(request);
  }

  public final void setLoggedIn(boolean loggedIn)
  {
    this.loggedIn = loggedIn;
  }

  /**
   * Posts an encrypted report with no handler, so no callback hears the answer. The result is
   * always true, because sendRequest always returns true.
   */
  public final boolean reportEvent(String reportId, String info)
  {
    String appId = AppConfig.getAppId();
    boolean isResult = true;
    HashMap params = new HashMap();
    params.put("appid", appId);
    params.put("reportid", reportId);
    params.put("info", info);
    params.put("tt", "0");

    String url = "/game/smartrp/@me/@self/@app";
    String method = "post";
    boolean isEncrypt = true;
    HashMap httpHeader = null;
    isResult = sendRequest(url, method, params, isEncrypt, null, httpHeader);
    return isResult;
  }

  public final void setTokenAndSecret(String token, String secret)
  {
    if ((CommonUtil.isEmpty(token)) || (CommonUtil.isEmpty(secret))) {
      String str_using_common_net = 
        "do you want clear token or secret? token:" + token + " secret:" + secret;
    }

    // A null token or secret returns here, before the signer or preferences change; empty strings
    // continue and count as a logout.
    if ((token == null) || (secret == null)) {
      return;
    }
    // The shared signer is updated first, so later signGet and signPost calls use the new pair.
    oAuthConsumer.setTokenWithSecret(token, secret);

    SharedPreferences.Editor editor = appContext.getSharedPreferences("open_sdk_prefname", 0).edit();
    editor.putString("pref_token", token);
    editor.putString("pref_tokensecret", secret);
    editor.commit();
    if ((token.equals("")) || (secret.equals(""))) {
      this.loggedIn = false;

      // Pending callbacks are walked but not notified.
      for (Object callback : this.pendingCallbacks) {
      }
    }
    else
    {
      this.loggedIn = true;

      StatManager.getInstance();
      Context context = getContext();
      getContext();
      SharedPreferences preferences = context.getSharedPreferences("open_sdk_prefname", 0);
      // A stored ad report is sent once at login and then cleared, so later logins do not resend
      // it.
      String adInfo = preferences.getString("report_ad_info", "");
      if (!TextUtils.isEmpty(adInfo))
      {
        HashMap params = new HashMap();
        params.put("appid", AppConfig.getAppId());
        params.put("reportid", "ad");
        params.put("info", "0&ad_succ");
        params.put("adinfo", adInfo);
        params.put("tt", "0");
        // Same path and encryption as reportEvent, plus the adinfo field.
        sendRequest("/game/smartrp/@me/@self/@app", "post", params, true, null, null);
        StatManager.getInstance();
        Context context2 = getContext();
        getContext();
        SharedPreferences.Editor editor2 = context2.getSharedPreferences("open_sdk_prefname", 0).edit();
        editor2.putString("report_ad_info", "");
        editor2.commit();
      }

      // Pending callbacks are walked but not notified.
      for (Object callback : this.pendingCallbacks) {
      }
    }
  }

  public final void initOAuth()
  {
    // Both are static, so this replaces whatever an earlier init set for every instance.
    oAuthConsumer = null;
    oAuthProvider = null;

    String key = AppConfig.getConsumerKey();
    String secret = AppConfig.getConsumerSecret();
    // The signer combines AppConfig's consumer key and secret with the saved token pair, which is
    // empty before any login.
    oAuthConsumer = new oauth.http.HttpRequestConsumer(key, secret);
    oAuthConsumer.setTokenWithSecret(getToken(), getTokenSecret());
    oAuthProvider = new oauth.http.HttpClientProvider(UrlConfig.getRequestTokenUrl(), UrlConfig.getAccessTokenUrl(), UrlConfig.getAuthorizeUrl());
  }

  public final void initReport()
  {
    // Bound to the open id at call time; a later open id change does not reach this helper until
    // initReport runs again.
    this.reportClient = new FriendsDbHelper(getContext(), null, getOpenId());
  }

  public final FriendsDbHelper getReportClient() {
    return this.reportClient;
  }

  /** The folder under ImagePaths.BASE_DIR that holds this user's friend icons: the user's open id. */
  public final String getBaseDir() {
    return getOpenId();
  }

  /** Sends an API call of this app; the answer reaches the callback through a ForwardingHandler. */
  private void callApi(String url, String method, HashMap params, ApiCallback callback)
  {
    // A new handler per call keeps each answer tied to its own callback: status 200 reaches
    // onSuccess, anything else reaches onFailure through parseResult.
    ForwardingHandler handler = new ForwardingHandler(this, null);
    handler.setListener(callback);
    // Every call made here carries appid, and its params are sent unencrypted.
    params.put("appid", AppConfig.getAppId());
    sendRequest(url, method, params, false, handler, null);
  }

  public final void fetchFriends(ApiCallback callback)
  {
    callApi("/game/friends/@me/@all/@app", "get", new HashMap(), callback);
  }

  /** Asks the icon addresses of the friends (FriendInfo) in the list. */
  public final void fetchFriendIcons(ApiCallback callback, ArrayList friends)
  {
    StringBuilder openIds = new StringBuilder();
    // Each element must be a FriendInfo. The ids are comma-joined, so friends "a" and "b" give
    // "a,b", and an empty list sends an empty fopenids.
    for (Object friend : friends)
      openIds.append(openIds.length() > 0 ? "," : "").append(((FriendInfo) friend).openId);
    HashMap params = new HashMap();
    params.put("fopenids", openIds.toString());
    callApi("/game/friendicons/@me/@all/@app", "get", params, callback);
  }

  /** Invites the friends whose open ids the comma-separated list names. */
  public final void inviteFriends(ApiCallback callback, String openIds)
  {
    HashMap params = new HashMap();
    params.put("fopenids", openIds);
    callApi("/game/invite/@me/@self/@app", "post", params, callback);
  }

  public final void getWeiboFlag(ApiCallback callback) throws ApiException
  {
    callApi("/game/weiboflag/@me/@self/@app", "get", new HashMap(), callback);
  }

  /** Shares the text with the picture, sent in the form as Base64. */
  public final void uploadPic(ApiCallback callback, String text, File pic) throws IOException
  {
    // The whole file is read into memory in 8 KB chunks before being Base64-encoded into the form.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    FileInputStream in = new FileInputStream(pic);
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0;)
      bytes.write(buf, 0, n);
    in.close();
    HashMap params = new HashMap();
    params.put("content", text);
    params.put("pic", Base64.encodeBase64String(bytes.toByteArray()));
    callApi("/game/sharepic/@me/@self/@app", "post", params, callback);
  }

  public final void shareWeibo(ApiCallback callback, String content, String returnUrl)
  {
    HashMap params = new HashMap();
    params.put("content", content);
    params.put("url", returnUrl);
    callApi("/game/weibo/@me/@self/@app", "post", params, callback);
  }

  /**
   * Appends "|0" to the common channel id, so "-1|100" becomes "-1|100|0".
   */
  public final String getCommonChId() {
    getCommonChannelId();
    String comcommonChanId = getCommonChannelId();

    comcommonChanId = comcommonChanId + "|0";
    String str_using_common_net = "on Tencent.getCommonChId:" + comcommonChanId;
    return comcommonChanId;
  }
}
