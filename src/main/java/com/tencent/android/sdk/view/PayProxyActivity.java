package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

public class PayProxyActivity extends Activity {
	private WebView webView;
	static String returnUrlMarker="cbtt=snscband";
	private static String defaultUrl="http://www.qq.com?cbtt=snscband";
	static String jsFirstArg;
	static String jsSecondArg=" ";
	static String okCallbackName;
	static String cancelCallbackName;

	public void initWebView() {

		webView = new WebView(this);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
		String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);

		webView.setScrollBarStyle(0);

		webView.addJavascriptInterface(new InJavaScriptLocalObj(this),
				"local_obj");
		webView.setWebViewClient(new payWebViewClient(this));
		webView.setWebChromeClient(new PayChromeClient(this));
	}

	// Escapes a value for use inside a single-quoted JavaScript string literal.
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			String htmlContent="";
			if(data==null||data.getExtras()==null){
					return;
			}else{

					String resultValue=data.getExtras().getString("resultvalue");
					if(resultValue==null||!resultValue.equals("0")){
						if(resultValue!=null&&resultValue.equals("1")){
							Log.d("HTML","error back!");
							Log.d("HTML","javascript:"+this.cancelCallbackName+"('"+jsFirstArg+"','"+jsSecondArg+"','"+resultValue+"');");
							webView.loadUrl("javascript:"+this.cancelCallbackName+"('"+escapeJs(jsFirstArg)+"','"+escapeJs(jsSecondArg)+"','"+escapeJs(resultValue)+"');"); 
						}else{
							if(resultValue!=null){
								Log.d("HTML","pass empty or unknow back!");
								Log.d("HTML","javascript:"+this.cancelCallbackName+"('"+jsFirstArg+"','"+jsSecondArg+"','"+resultValue+"');");
								webView.loadUrl("javascript:"+this.cancelCallbackName+"('"+escapeJs(jsFirstArg)+"','"+escapeJs(jsSecondArg)+"','"+escapeJs(resultValue)+"');");
							}
						}
						break;
					}else{
						htmlContent = data.getExtras().getString("resulthtml");
						Log.d("HTML","ok back!");
						Log.d("HTML","javascript:"+this.okCallbackName+"('"+jsFirstArg+"','"+jsSecondArg+"','"+htmlContent+"');");
						webView.loadUrl("javascript:"+this.okCallbackName+"('"+escapeJs(jsFirstArg)+"','"+escapeJs(jsSecondArg)+"','"+escapeJs(htmlContent)+"');");
					}
					}
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		initWebView();
		if (extras == null
				|| extras.getString("htmlcontent") == null || extras.getString("htmlcontent")
						.equals("")) {
			Log.e("HTML", "test");
			webView.loadUrl("http://zf.3g.qq.com/h5/main.jsp?cpId=YOUR_CP_ID&gameId=YOUR_GAME_ID&info=YOUR_INFO&enc=16&chid=100&bus=#");
		} else {
			Log.e("HTML", "real");
			webView.loadDataWithBaseURL(null, extras.getString("htmlcontent"),
					"text/html", "UTF-8", null);
		}

		this.setContentView(webView);
	}
	protected void onSaveInstanceState(Bundle outState) {
		webView.saveState(outState);
	}

	static class PayChromeClient extends WebChromeClient {
		final PayProxyActivity activity;

		PayChromeClient(PayProxyActivity activity) {
			this.activity = activity;
		}

		public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
				WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(2L * requiredStorage);
		}
	}

	static final class InJavaScriptLocalObj {
		  final PayProxyActivity activity;

		  InJavaScriptLocalObj(PayProxyActivity activity)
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

	static class payWebViewClient extends WebViewClient
	{
	  final PayProxyActivity activity;

	  payWebViewClient(PayProxyActivity activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public void onPageFinished(WebView view, String url)
	  {
	  }

	  @Override
	  public boolean shouldOverrideUrlLoading(WebView view, String url)
	  {
	    if (url.contains(PayProxyActivity.returnUrlMarker))
	    {
	      this.activity.finish();
	      return true;
	    }
	    view.loadUrl(url);
	    return false;
	  }
	}
}
