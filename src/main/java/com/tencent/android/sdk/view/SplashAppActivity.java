package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.android.sdk.AppConfig;
import com.tencent.android.sdk.LayoutRes;
import com.tencent.android.sdk.SdkSession;

public class SplashAppActivity extends Activity {
	private Handler delayHandler = new SplashAppActivity$1(this);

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
}
