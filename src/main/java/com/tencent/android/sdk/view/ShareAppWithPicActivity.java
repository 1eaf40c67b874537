package com.tencent.android.sdk.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.os.Message;

import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.IdRes;
import com.tencent.android.sdk.LayoutRes;
import com.tencent.android.sdk.StringIds;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkLogger;
import com.tencent.android.sdk.ApiCallback;

import java.io.File;

import org.json.JSONObject;

public class ShareAppWithPicActivity extends Activity implements View.OnClickListener{
	private ImageView previewImage;
	private String content;
	String filePath;
	EditText contentEditText;
	ProgressBar progressBar;
	private Bitmap previewBitmap;
	private Button shareButton;
	private Button cancelButton;

	Handler uiHandler = new ProgressHandler(this);

	final void onShareFailed(ApiException ex) {
		if(ex!=null)
			SdkLogger.error("do weiboShare exception"+", msg:"+ex.getMessage()+" internalErrCode:"+ex.getInnerCode());
		CommonUtil.showToast(ShareAppWithPicActivity.this,
				this.getString(StringIds.shareFailed));
		uiHandler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		if(v==shareButton){
			File file = new File(filePath);
			if(!file.exists()){
				CommonUtil.showToast(ShareAppWithPicActivity.this, this.getString(StringIds.fileNotFound));
				return;
			}
			if(file.length()>2*1024*1024){
				CommonUtil.showToast(ShareAppWithPicActivity.this, this.getString(StringIds.fileTooLarge));
				return;
			}
			uiHandler.sendEmptyMessage(0);
			try {
				GetWeiboFlagApiCallHandler callHandler = new GetWeiboFlagApiCallHandler(this);
				SdkSession.getInstance().getWeiboFlag(callHandler);
			} catch (ApiException ex) {

				onShareFailed(ex);
			}
		}else if(v==cancelButton){
			this.finish();
		}
	}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(LayoutRes.shareAppWithPic);
			SdkSession.init(this);
			Bundle extras = getIntent().getExtras();
			content = extras.getString("content_bundle_key");
			filePath = extras.getString("filepath_bundle_key");
			shareButton = (Button) findViewById(IdRes.shareButton);	
			cancelButton = (Button) findViewById(IdRes.cancelButton);	
			previewImage = (ImageView) findViewById(IdRes.previewImage);
			previewBitmap = BitmapFactory.decodeFile(filePath);
			previewImage.setImageBitmap(previewBitmap);
			contentEditText = (EditText) findViewById(IdRes.contentEdit);
			contentEditText.setText(content);
			progressBar = (ProgressBar) findViewById(IdRes.progressBar);
			shareButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			uiHandler.sendEmptyMessage(1);
		}

	static class ProgressHandler extends Handler
	{
	  final ShareAppWithPicActivity activity;

	  ProgressHandler(ShareAppWithPicActivity activity)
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
	      this.activity.progressBar.setVisibility(0);
	      return;
	    case 1:
	    }
	    this.activity.progressBar.setVisibility(4);
	  }
	}

	static class GetWeiboFlagApiCallHandler implements ApiCallback
	{
	  final ShareAppWithPicActivity activity;

	  GetWeiboFlagApiCallHandler(ShareAppWithPicActivity activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public void onFailure(ApiException ex)
	  {
	    this.activity.onShareFailed(ex);
	  }

	  @Override
	  public void onSuccess(String response, int statusCode)
	  {
	    try
	    {
	      JSONObject weiboObj = new JSONObject(response);
	      if (weiboObj.optInt("flag")==1)
	      {
	        String shareText = "" + this.activity.contentEditText.getText().toString();
	        SharePicCallHandler sharePicCallHandler = new SharePicCallHandler(this.activity);
	        File upFile = new File(this.activity.filePath);
	        SdkSession.getInstance().uploadPic(sharePicCallHandler, shareText, upFile);
	      }
	      else
	      {
	        this.activity.uiHandler.sendEmptyMessage(1);
	        CommonUtil.showToast(this.activity, this.activity.getString(StringIds.weiboNotEnabled));
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      this.activity.onShareFailed(null);
	    }
	  }
	}

	static class SharePicCallHandler
	  implements ApiCallback
	{
	  final ShareAppWithPicActivity activity;

	  public SharePicCallHandler(ShareAppWithPicActivity activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public void onFailure(ApiException ex)
	  {
	    this.activity.onShareFailed(ex);
	  }

	  @Override
	  public void onSuccess(String response, int statusCode)
	  {
	    try
	    {
	      JSONObject rootObj = new JSONObject(response);
	      if (rootObj.optInt("ret", -1) == 0)
	      {
	        CommonUtil.showToast(this.activity, this.activity.getString(StringIds.shareSuccess));
	      }
	      else
	      {
	        CommonUtil.showToast(this.activity, this.activity.getString(StringIds.shareError) + ",errorMsg:" + response);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      CommonUtil.showToast(this.activity, this.activity.getString(StringIds.shareFailed));
	    }
	    this.activity.uiHandler.sendEmptyMessage(1);
	  }
	}
	}
