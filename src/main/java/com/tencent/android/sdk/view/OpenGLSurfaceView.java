package com.tencent.android.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

class OpenGLSurfaceView extends GLSurfaceView {
	OpenRenderer renderer;
	Context context;
	public native void SendHttp(String strHostName,String strUrl,String params);
	public void HttpReturn(String str){
		Intent backIntent = new Intent();
		Bundle bundle = new Bundle();       
        bundle.putString("resultvalue","0");
		bundle.putString("resulthtml",str);
		backIntent.putExtras(bundle);
        OpenGLActivity activity = (OpenGLActivity)context;
        activity.setResult(0, backIntent);
        activity.finish();
	}
	public void OkPushed(String str){
		Intent backIntent = new Intent();
		Bundle bundle = new Bundle();       
        bundle.putString("resultvalue","0");
		bundle.putString("resulthtml",str);
		backIntent.putExtras(bundle);
        OpenGLActivity activity = (OpenGLActivity)context;
        activity.setResult(1, backIntent);
        activity.finish();
	}
	public void cancelPushed(String str){
		Log.d("event outer","cancel:"+str);
		Intent backIntent = new Intent();
		Bundle bundle = new Bundle();       
        bundle.putString("resultvalue",str);
		backIntent.putExtras(bundle);
		Log.d("outter","back");
        OpenGLActivity activity = (OpenGLActivity)context;
        activity.setResult(1, backIntent);
        activity.finish();
	}
	public OpenGLSurfaceView(Context context) {
		super(context);
		this.context = context;
		renderer = new OpenRenderer();
		setRenderer(renderer);
	}

	public boolean onTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.d("event outer","x:"+(int) event.getX()+" y:"+(int) event.getY());
			nativeTouch((int) event.getX(),(int) event.getY());
		}
		return true;
	}

	private native void nativeTouch(int x,int y);
}
