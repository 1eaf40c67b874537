package com.tencent.android.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The order page: its bridge opens the password pad, whose answer calls back into the page. */
@RunWith(RobolectricTestRunner.class)
public class PayProxyActivityTest
{
  @Test
  public void padAnswerCallsBackThePageAndReturnUrlFinishes()
  {
    Intent order = new Intent().putExtra("htmlcontent", "<html>order</html>");
    PayProxyActivity pay = Robolectric.buildActivity(PayProxyActivity.class, order).create().get();
    WebView web = (WebView) shadowOf(pay).getContentView();
    assertEquals("<html>order</html>", shadowOf(web).getLastLoadDataWithBaseURL().data);

    new PayProxyActivity.InJavaScriptLocalObj(pay).processFormData("order", "verify",
        "http://127.0.0.1/pay/verify.com", "info=1&qqPWD=", "onOk", "onCancel");
    Intent padIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
    assertEquals(OpenGLActivity.class.getName(), padIntent.getComponent().getClassName());

    // The pad (a native stand-in) answers the verify send as a cancelled entry.
    OpenGLActivity pad = Robolectric.buildActivity(OpenGLActivity.class, padIntent).create().get();
    assertTrue(pad.isFinishing());
    ShadowActivity padShadow = shadowOf(pad);
    shadowOf(pay).receiveResult(padIntent, padShadow.getResultCode(), padShadow.getResultIntent());
    assertEquals("javascript:onCancel('order','info=1','1');", shadowOf(web).getLastLoadedUrl());

    new PayProxyActivity.payWebViewClient(pay).shouldOverrideUrlLoading(web, "http://android-ret?cbtt=snscband");
    assertTrue(pay.isFinishing());
  }
}
