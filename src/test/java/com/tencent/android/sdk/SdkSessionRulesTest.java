package com.tencent.android.sdk;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session's rules: result parsing, the proxy-list rotation, the A8 and token storage. */
@RunWith(RobolectricTestRunner.class)
public class SdkSessionRulesTest
{
  @Before
  public void setUp()
  {
    SdkSession.clearInstance();
    SdkSession.init(RuntimeEnvironment.getApplication());
  }

  private static SharedPreferences prefs()
  {
    return RuntimeEnvironment.getApplication().getSharedPreferences("open_sdk_prefname", 0);
  }

  @Test
  public void parseResultSplitsMessageAndCode()
  {
    ApiException e = SdkSession.parseResult(500, "busy&1002");
    assertEquals("busy", e.getMessage());
    assertEquals(1002, e.getInnerCode());
    e = SdkSession.parseResult(500, "busy");
    assertEquals("busy", e.getMessage());
    assertEquals(-1, e.getInnerCode());
    assertEquals("", SdkSession.parseResult(500, "&&").getMessage());
    assertEquals(-1, SdkSession.parseResult(500, null).getInnerCode());
  }

  @Test(expected = NumberFormatException.class)
  public void parseResultRejectsANonNumericCode()
  {
    SdkSession.parseResult(500, "busy&x");
  }

  @Test
  public void proxyListRotatesFromTheStoredIndex()
  {
    assertEquals("", SdkSession.getProxyIp());
    SdkSession.setProxyIp("a#b#c");
    assertEquals("b", SdkSession.getProxyIp());
    assertEquals("c", SdkSession.getProxyIp());
    assertEquals("a", SdkSession.getProxyIp());
    SdkSession.setProxyIp("x#y");
    // Index 0 from the last call: the shorter list goes on with its next entry.
    assertEquals("y", SdkSession.getProxyIp());
    SdkSession.setProxyIp("");
    assertEquals("x", SdkSession.getProxyIp());
  }

  @Test
  public void a8TokenIsStoredOnlyAsAWholePair()
  {
    SdkSession.setA8Token("a2", "gkey");
    assertEquals("a2#gkey", SdkSession.getA8Token());
    SdkSession.setA8Token("a2", "");
    assertEquals("", SdkSession.getA8Token());
    SdkSession.setA8Token(null, "gkey");
    assertEquals("", SdkSession.getA8Token());
  }

  @Test
  public void tokenIsKeptOnNullAndClearedOnEmpty()
  {
    SdkSession session = SdkSession.getInstance();
    session.setTokenAndSecret("t1", "s1");
    assertEquals("t1", SdkSession.getToken());
    session.setTokenAndSecret(null, "s2");
    assertEquals("t1", SdkSession.getToken());
    assertEquals("s1", SdkSession.getTokenSecret());
    session.setTokenAndSecret("", "s3");
    assertEquals("", SdkSession.getToken());
    assertEquals("s3", SdkSession.getTokenSecret());
  }
}
