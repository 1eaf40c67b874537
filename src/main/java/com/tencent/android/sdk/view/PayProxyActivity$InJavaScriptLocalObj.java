package com.tencent.android.sdk.view;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

final class PayProxyActivity$InJavaScriptLocalObj {
	  final PayProxyActivity activity;

	  PayProxyActivity$InJavaScriptLocalObj(PayProxyActivity activity)
	  {
		  this.activity = activity;
	  }

	  @JavascriptInterface
	  public final void printHtml(String html)
	  {
	    Log.d("HTML", html);
	  }

	  @JavascriptInterface
	  public final void processFormData(String firstArg, String func,String formAction, String formData,String okFunctionName,String cancelFunctionName)
	  {
		  formData=formData.replace("&qqPWD=","");
		  Log.d("HTML", formAction+formData);
		  Intent intent=new Intent(this.activity, OpenGLActivity.class); 
		  intent.putExtra("func", func);
		  intent.putExtra("formaction", formAction);
		  intent.putExtra("formdata", formData); 
		  PayProxyActivity.jsFirstArg=firstArg;
		  PayProxyActivity.okCallbackName=okFunctionName;
		  PayProxyActivity.cancelCallbackName=cancelFunctionName;
		  PayProxyActivity.jsSecondArg=formData;   
		  this.activity.startActivityForResult(intent, 1);
	  }
	}
