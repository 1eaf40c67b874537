package signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Stand-in for the game hall app, a sign-in service not to be had here. It answers the game's login
 * request broadcast with the hall's result broadcast: the user's token, ids, proxies, channels and
 * auth data from stubs/signin.properties when the app id is the one it knows, RESULT_ID 2 when not,
 * or the error id a test sets in errorId.
 */
public final class HallStandIn extends BroadcastReceiver
{
  /** A RESULT_ID to answer with instead of signing in; 0 signs in. */
  public static int errorId = 0;

  public static void register(Context context)
  {
    context.registerReceiver(new HallStandIn(), new IntentFilter("com.tencent.qqgame.action.gamerequest"));
  }

  static Properties settings()
  {
    Properties settings = new Properties();
    try {
      FileInputStream in = new FileInputStream("stubs/signin.properties");
      settings.load(in);
      in.close();
    } catch (Exception e) {
      throw new RuntimeException("stubs/signin.properties: " + e.getMessage());
    }
    return settings;
  }

  public void onReceive(Context context, Intent request)
  {
    if (request.getIntExtra("MSG_ID", -1) != 1)
      return;
    Properties settings = settings();
    String appId = settings.getProperty("appId");
    Intent answer = new Intent("com.tencent.qqgame.action.hallreceiver");
    answer.putExtra("MSG_ID", 2);
    answer.putExtra("GAME_ID", Integer.parseInt(appId.substring(0, appId.indexOf(';'))));
    int result = (errorId != 0) ? errorId : (appId.equals(request.getStringExtra("APP_ID")) ? 0 : 2);
    answer.putExtra("RESULT_ID", result);
    if (result == 0) {
      answer.putExtra("HALL_PROXYARRAY", settings.getProperty("proxies").split("#"));
      answer.putExtra("STARTGAME_TOKEN", settings.getProperty("token"));
      answer.putExtra("STARTGAME_TOKENSECRET", settings.getProperty("tokenSecret"));
      answer.putExtra("STARTGAME_USERID", settings.getProperty("openId"));
      answer.putExtra("HALL_CHANNE", settings.getProperty("hallChannel"));
      answer.putExtra("HALL_INNERCHANNLE", settings.getProperty("payChannel"));
      answer.putExtra("channelId", settings.getProperty("channelId"));
      answer.putExtra("HALL_MSF_D3A_ST", settings.getProperty("d3aSt").getBytes());
      answer.putExtra("HALL_encryptA8AuthData", settings.getProperty("a8AuthData").getBytes());
    }
    context.sendBroadcast(answer);
  }
}
