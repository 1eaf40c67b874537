/*
 * A plain mutable holder for the login keys passed between the app and SnsSdk. requestLogin copies
 * the app id, consumer pair, token pair, platform id, gt, both ext params and both channel fields
 * into the login intent, and a null or empty app id stops it early with -9000. After a result 4,
 * LoginResultReceiver writes durl, the token pair, oid, open id, open key and proxy address back
 * into the key. The fields that are only written back (durl, oid, openId, openKey, proxyIp) have
 * setters without getters.
 */
package com.tencent.sdk.snsjar;

public final class OauthKey
{
  /**
   * Null by default; requestLogin reports -9000 until this is set to a non-empty value.
   */
  private String appId = null;
  private String channelId;
  private String gt;
  private String chId;
  private String consumerKey = null;
  private String consumerSecret = null;
  private String durl;
  private String extParam;
  private String extParam2;
  private String loginPlatformId = null;
  private String oid = null;
  private String openId = null;
  private String openKey;
  private String proxyIp;
  private String spareA = null;
  private String spareB = null;
  private String spareC = null;
  private String spareD = null;
  /**
   * The token pair is both sent in the login intent and overwritten by the receiver on result 4,
   * so the same key object carries the latest credentials into the next login.
   */
  private String token = null;
  private String tokenSecret = null;

  public final String getAppId()
  {
    return this.appId;
  }

  public final String getChId()
  {
    return this.chId;
  }

  public final String getChannelId()
  {
    return this.channelId;
  }

  public final String getConsumerKey()
  {
    return this.consumerKey;
  }

  public final String getConsumerSecret()
  {
    return this.consumerSecret;
  }

  public final String getExtParam()
  {
    return this.extParam;
  }

  public final String getExtParam2()
  {
    return this.extParam2;
  }

  public final String getGt()
  {
    return this.gt;
  }

  public final String getLoginPlatformId()
  {
    return this.loginPlatformId;
  }

  public final String getToken()
  {
    return this.token;
  }

  public final String getTokenSecret()
  {
    return this.tokenSecret;
  }

  public final void setAppId(String paramString)
  {
    this.appId = paramString;
  }

  public final void setToken(String paramString)
  {
    this.token = paramString;
  }

  public final void setChId(String paramString)
  {
    this.chId = paramString;
  }

  public final void setChannelId(String paramString)
  {
    this.channelId = paramString;
  }

  public final void setConsumerKey(String paramString)
  {
    this.consumerKey = paramString;
  }

  public final void setConsumerSecret(String paramString)
  {
    this.consumerSecret = paramString;
  }

  public final void setDurl(String paramString)
  {
    this.durl = paramString;
  }

  public final void setGt(String paramString)
  {
    this.gt = paramString;
  }

  public final void setLoginPlatformId(String paramString)
  {
    this.loginPlatformId = paramString;
  }

  public final void setOid(String paramString)
  {
    this.oid = paramString;
  }

  public final void setOpenId(String paramString)
  {
    this.openId = paramString;
  }

  public final void setOpenKey(String paramString)
  {
    this.openKey = paramString;
  }

  public final void setProxyIp(String paramString)
  {
    this.proxyIp = paramString;
  }

  public final void setTokenSecret(String paramString)
  {
    this.tokenSecret = paramString;
  }
}
