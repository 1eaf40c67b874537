package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;

public class OpenGLActivity extends Activity {
	public static Context activityInstance;
	private GLSurfaceView surfaceView;
	public static String   formAction;
	public static String   formData;
	static{
		System.loadLibrary("openglview");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		formData = bundle.getString("formdata");
		formAction = bundle.getString("formaction");
		String func = bundle.getString("func");
		formAction = formAction.replace("http://", "");
		if(func!=null&&func.equals("verify")){
			surfaceView = new OpenGLSurfaceView(this);
			((OpenGLSurfaceView)surfaceView).SendHttp(formAction.substring(0, formAction.indexOf(".com")+4), formAction.substring(formAction.indexOf(".com")+4),formData);
		} else {
			surfaceView = new OpenGLSurfaceView(this);
			setContentView(surfaceView);
		}
		activityInstance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OpenRenderer.nativeDone();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent backIntent = new Intent();
			Bundle bundle = new Bundle();       
			bundle.putString("resultvalue","1");
			backIntent.putExtras(bundle);
			this.setResult(1, backIntent);
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onPause() {
		super.onPause();
		surfaceView.onPause();
	}

	protected void onResume() {
		super.onResume();
		surfaceView.onResume();
	}
}
