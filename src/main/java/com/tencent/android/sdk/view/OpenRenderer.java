package com.tencent.android.sdk.view;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class OpenRenderer implements GLSurfaceView.Renderer {

	private static native void nativeInit(String s,String path,String data);

	private static native void nativeResize(int w, int h);

	private static native void nativeRender();

	public static native void nativeDone();

	private static native void nativeSetPicBuff(byte[] buff,int length,int order);
	
	static byte[] pictureBuffer=new byte[500*1024];
   

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.e("event outer","init action:"+OpenGLActivity.formAction+" data:"+OpenGLActivity.formData);
		nativeInit(OpenGLActivity.formAction.substring(0, OpenGLActivity.formAction.indexOf(".com")+4), OpenGLActivity.formAction.substring(OpenGLActivity.formAction.indexOf(".com")+4),OpenGLActivity.formData);
		int pictureSize;
	    try{
			String[] picNames ={"ok.tga","key_all.tga","cancel.tga","mosaic.tga","inputbox.tga","key_all_touched.tga","key_top.tga","letters.tga","inputbox_touched.tga","pass_label.tga","banner.tga","banner_text.tga","rolingAH.tga"};
	    	for(int i=0; i != picNames.length; i++)
	    	{
	    		InputStream fs = OpenGLActivity.activityInstance.getAssets().open(picNames[i]);
	    		pictureSize = fs.read(pictureBuffer);
	    		nativeSetPicBuff(pictureBuffer,pictureSize,i);
	    	}
	    }catch(IOException e){
	    	e.printStackTrace();
	    }
	}
}
