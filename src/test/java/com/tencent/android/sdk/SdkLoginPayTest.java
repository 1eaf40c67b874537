package com.tencent.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingStandIn;
import signin.HallStandIn;
import signin.SnsCoreStandIn;
import sky.aoshi.app.J2ABMIDletActivity;
import com.tencent.android.sdk.view.PayProxyActivity;

/** The activity's SDK login (game hall and SNS core) and pay, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoginPayTest
{
  private ActivityController<J2ABMIDletActivity> controller;
  private J2ABMIDletActivity activity;
  private HttpServer server;

  @Before
  public void setUp()
  {
    HallStandIn.errorId = 0;
    SnsCoreStandIn.failWith = null;
    SdkSession.clearInstance();
    controller = Robolectric.buildActivity(J2ABMIDletActivity.class).create();
    activity = controller.get();
  }

  @After
  public void tearDown()
  {
    controller.destroy();
    if (server != null)
      server.stop(0);
    BillingStandIn.setPaid(false);
  }

  private SharedPreferences prefs()
  {
    return activity.getSharedPreferences("open_sdk_prefname", 0);
  }

  /** Runs the main looper until the condition holds, for answers that come from another thread. */
  private static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception
  {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call())
        return true;
      Thread.sleep(25);
    }
    return false;
  }

  @Test
  public void hallLoginFillsSessionAndChannels()
  {
    HallStandIn.register(activity);
    activity.initSdk();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFrozen());
    assertEquals("hall_token_01", SdkSession.getToken());
    assertEquals("5A1B2C3D4E5F", SdkSession.getOpenId());
    assertEquals("127.0.0.1:14000#127.0.0.1:14001#127.0.0.1:14002", prefs().getString("pref_proxyip", ""));
    assertEquals("649", prefs().getString("pref_gamehall_channel", ""));
    assertEquals("6433612d7374#61382d61757468", SdkSession.getA8Token());
    // The channel, version and app id come from the settings; the app id keeps the text before ';'.
    assertEquals("64", activity.getChannel());
    assertEquals("0", activity.getSubChannel());
    assertEquals("1.4.2", activity.getVersion());
    assertEquals("100689", activity.getAppId());
  }

  @Test
  public void hallErrorShowsItsToastAndLogsInNoFurther()
  {
    HallStandIn.errorId = 1001;
    HallStandIn.register(activity);
    activity.initSdk();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("网络异常，请稍后再试(1001)", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFrozen());
    assertEquals("", SdkSession.getToken());
  }

  @Test
  public void snsLoginFillsSessionThroughResultHandler()
  {
    SnsCoreStandIn.register(activity);
    activity.initSdk();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(activity.isFrozen());
    assertEquals("hall_token_01", SdkSession.getToken());
    assertEquals("hall_secret_01", SdkSession.getTokenSecret());
    assertEquals("5A1B2C3D4E5F", SdkSession.getOpenId());
    assertEquals("10001", prefs().getString("pref_oid", ""));
    assertEquals("127.0.0.1:14000#127.0.0.1:14001#127.0.0.1:14002", prefs().getString("pref_proxyip", ""));
  }

  @Test
  public void snsFailuresGoToOnFailure()
  {
    SnsCoreStandIn.failWith = 0;
    SnsCoreStandIn.register(activity);
    activity.initSdk();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("登录异常", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFrozen());

    SnsCoreStandIn.failWith = -1;
    SdkSession.getInstance().login(new ApiCallback() {
      public void onSuccess(String result, int status) {
        throw new AssertionError("no login");
      }
      public void onFailure(ApiException e) {
        assertEquals("login_gettokenErro", e.getMessage());
        SdkSession.setOpenId("failed");
      }
    }, 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("failed", SdkSession.getOpenId());
    assertEquals("", SdkSession.getToken());
  }

  private void startBilling() throws Exception
  {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 18600), 0);
    BillingStandIn.mount(server);
    server.start();
  }

  @Test
  public void payUnpaidShowsTheDialog() throws Exception
  {
    startBilling();
    activity.setScreenSize(480, 800);
    assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));

    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("接口调用失败,错误信息:unpaid 内部错误码：402",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
  }

  @Test
  public void paidOpensTheOrderPage() throws Exception
  {
    BillingStandIn.setPaid(true);
    startBilling();
    activity.setScreenSize(480, 800);
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(await(() -> shadowOf(app).peekNextStartedActivity() != null));

    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(PayProxyActivity.class.getName(), intent.getComponent().getClassName());
    assertTrue(intent.getStringExtra("htmlcontent").contains("Order 100689;aoshi / 800|480"));
  }
}
