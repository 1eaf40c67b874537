/*
 * Receives the core's result broadcasts and passes each known result code to the shared SnsSdk
 * handler as an empty message with the same number. Code 4 first copies the login credentials from
 * the extras into the SnsSdk instance and, when one is set, into the shared OauthKey. Code 10
 * stores the logger version. Codes 8000 and 8001 finish the stored activities and end the process.
 * Unknown codes are ignored, and any exception is logged and swallowed.
 */
package com.tencent.sdk.snsjar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

final class LoginResultReceiver extends BroadcastReceiver
{
  final SnsSdk sdk;

  LoginResultReceiver(SnsSdk sdk)
  {
    this.sdk = sdk;
  }

  public final void onReceive(Context context, Intent intent)
  {
    try
    {
      // A broadcast with no "result" extra reads as 0 and is passed on as message 0.
      int i = intent.getIntExtra("result", 0);
      Log.d("request result:", "" + i);
      switch (i)
      {
      case -9002:
        SnsSdk.handler.sendEmptyMessage(-9002);
        break;
      case -1:
        SnsSdk.handler.sendEmptyMessage(-1);
        break;
      case 0:
        SnsSdk.handler.sendEmptyMessage(0);
        break;
      case 4:
        this.sdk.token = intent.getStringExtra("token");
        this.sdk.tokenSecret = intent.getStringExtra("tokenSecret");
        this.sdk.openId = intent.getStringExtra("open_id");
        this.sdk.oid = intent.getStringExtra("oid");
        this.sdk.durl = intent.getStringExtra("durl");
        this.sdk.openKey = intent.getStringExtra("openkey");
        this.sdk.proxyIp = intent.getStringExtra("proxy_ip");
        // Message 8003 is sent only for a non-blank durl (a value of "  " is skipped), and it is
        // queued before message 4.
        if ((this.sdk.durl != null) && (!this.sdk.durl.trim().equals("")))
          SnsSdk.handler.sendEmptyMessage(8003);
        // Copying the values into the shared key means the next requestLogin sends these token
        // values back in its intent.
        if (SnsSdk.oauthKey != null)
        {
          SnsSdk.oauthKey.setDurl(this.sdk.durl);
          SnsSdk.oauthKey.setToken(this.sdk.token);
          SnsSdk.oauthKey.setTokenSecret(this.sdk.tokenSecret);
          SnsSdk.oauthKey.setOid(this.sdk.oid);
          SnsSdk.oauthKey.setOpenId(this.sdk.openId);
          SnsSdk.oauthKey.setOpenKey(this.sdk.openKey);
          SnsSdk.oauthKey.setProxyIp(this.sdk.proxyIp);
        }
        // Sent after the fields are stored, so the handler can read them through the SnsSdk
        // getters.
        SnsSdk.handler.sendEmptyMessage(4);
        break;
      case 10:
        SnsSdk.loggerVersionCode = intent.getStringExtra("loggerVersionCode");
        Log.d(this.sdk.logTag, "LoggerVersion" + SnsSdk.loggerVersionCode);
        SnsSdk.handler.sendEmptyMessage(10);
        break;
      case 8000:
        SnsSdk.handler.sendEmptyMessage(8000);
        // Both contexts are cast to Activity. A non-activity context would throw, and the catch
        // below would then skip the process kill.
        if (SnsSdk.context != null)
          ((Activity)SnsSdk.context).finish();
        if (SnsSdk.activityContext != null)
          ((Activity)SnsSdk.activityContext).finish();
        Process.killProcess(Process.myPid());
        break;
      case 8001:
        SnsSdk.handler.sendEmptyMessage(8001);
        if (SnsSdk.context != null)
          ((Activity)SnsSdk.context).finish();
        if (SnsSdk.activityContext != null)
          ((Activity)SnsSdk.activityContext).finish();
        Process.killProcess(Process.myPid());
        break;
      default:
        break;
      }
    }
    catch (Exception localException)
    {
      Log.e(this.sdk.logTag, "LoginResultReceiver excepton,msg:" + localException.getMessage());
    }
  }
}
