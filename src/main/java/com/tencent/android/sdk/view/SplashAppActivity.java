package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.content.Intent;
import android.os.Message;

import com.tencent.android.sdk.AppConfig;
import com.tencent.android.sdk.LayoutRes;
import com.tencent.android.sdk.SdkSession;

public class SplashAppActivity extends Activity {
	private Handler delayHandler = new DelayHandler(this);

	public static String getAllAppInfo() {
		return AppConfig.getAppInfo();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.splashApp);

		SdkSession.loadConfig();
		
		SdkSession.clearInstance();
		SdkSession.init(this);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		delayHandler.sendEmptyMessageDelayed(0, 2000L);
	}

	static class DelayHandler extends Handler
	{
	  final SplashAppActivity activity;

	  DelayHandler(SplashAppActivity activity)
	  {
	    this.activity = activity;
	  }

	  public void handleMessage(Message msg)
	  {
	    switch (msg.what)
	    {
	    default:
	      return;
	    case 0:
	    }
	    Intent mainIntent = new Intent(new StringBuilder(String.valueOf(this.activity.getApplication().getPackageName())).append("_main").toString());
	    mainIntent.addCategory("android.intent.category.DEFAULT");
	    this.activity.startActivity(mainIntent);
	    this.activity.finish();
	  }
	}
}
