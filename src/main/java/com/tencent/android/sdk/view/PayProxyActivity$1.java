package com.tencent.android.sdk.view;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

class PayProxyActivity$1 extends WebChromeClient {
	final PayProxyActivity activity;

	PayProxyActivity$1(PayProxyActivity activity) {
		this.activity = activity;
	}

	public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
			WebStorage.QuotaUpdater quotaUpdater) {
		quotaUpdater.updateQuota(2L * requiredStorage);
	}
}
