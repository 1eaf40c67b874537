package com.tencent.android.sdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayProxyActivity$payWebViewClient extends WebViewClient
{
  final PayProxyActivity activity;

  PayProxyActivity$payWebViewClient(PayProxyActivity activity)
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
