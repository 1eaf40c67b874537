package signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.Properties;

import org.robolectric.Shadows;

import com.tencent.sdk.snsjar.ActionResString;

/**
 * Stand-in for the SNS core app, a sign-in service not to be had here. Registered, it counts as
 * installed (so the game logs in through it) and answers on its request action: the environment
 * check with result 10 and its logger version, a login with result 4 and the user's token and ids
 * from stubs/signin.properties when the consumer key and secret are the ones it knows, -1 when not,
 * or the result a test sets in failWith. Answers go to the request's callback action.
 */
public final class SnsCoreStandIn extends BroadcastReceiver
{
  /** A result to answer a login with instead of signing in; null signs in. */
  public static Integer failWith = null;

  public static void register(Context context)
  {
    ActionResString names = ActionResString.getInstance();
    context.registerReceiver(new SnsCoreStandIn(), new IntentFilter(names.getSnsCoreActionName()));
    PackageInfo info = new PackageInfo();
    info.packageName = names.getSnsCorePackageName();
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    Shadows.shadowOf(context.getPackageManager()).installPackage(info);
  }

  public void onReceive(Context context, Intent request)
  {
    String requestId = request.getStringExtra("requestId");
    if (request.getStringExtra("callbackaction") == null)
      return;
    Properties settings = HallStandIn.settings();
    Intent answer = new Intent(request.getStringExtra("callbackaction"));
    if ("checkEnvironment".equals(requestId)) {
      answer.putExtra("result", 10);
      answer.putExtra("loggerVersionCode", settings.getProperty("loggerVersionCode"));
    } else if ("login".equals(requestId)) {
      boolean known = settings.getProperty("consumerKey").equals(request.getStringExtra("consumerKey"))
          && settings.getProperty("consumerSecret").equals(request.getStringExtra("consumerSecret"));
      int result = (failWith != null) ? failWith.intValue() : (known ? 4 : -1);
      answer.putExtra("result", result);
      if (result == 4) {
        answer.putExtra("token", settings.getProperty("token"));
        answer.putExtra("tokenSecret", settings.getProperty("tokenSecret"));
        answer.putExtra("open_id", settings.getProperty("openId"));
        answer.putExtra("oid", settings.getProperty("oid"));
        answer.putExtra("openkey", settings.getProperty("openKey"));
        answer.putExtra("proxy_ip", settings.getProperty("proxies"));
      }
    } else {
      return;
    }
    context.sendBroadcast(answer);
  }
}
