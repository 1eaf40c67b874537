/*
 * Turns the login result codes from SnsSdk into SdkSession state and listener calls. On success it
 * copies token, secret, open id, oid and proxy ip from SnsSdk into the session before starting
 * reporting. Failures clear the logged-in flag and pass the listener an ApiException whose codes
 * equal the message id.
 */
package com.tencent.android.sdk.hall;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkLogger;
import com.tencent.sdk.snsjar.SnsSdk;

public final class ResultHandler extends Handler {

	private ApiCallback listener = null;

	public ResultHandler(ApiCallback configListener) {
		listener = configListener;
	}

	/**
	 * Unlike GameHallHandler, this never calls the base Handler.handleMessage; the returns in the
	 * else branches end the method just as break would.
	 */
	@Override
	public final void handleMessage(Message msg) {
		
		int msgId = msg.what;	
		String content = "on ResultFromMiddleJar msg.what:" + msgId;
		switch (msgId) {
		case 4:
			
			SdkSession.getInstance().setTokenAndSecret(SnsSdk.getInstance().getToken(), SnsSdk.getInstance().getTokenSecret());
			SdkSession.getInstance().setOpenId(SnsSdk.getInstance().getOpenId());
			SdkSession.setOid(SnsSdk.getInstance().getOid());
			SdkSession.setProxyIp(SnsSdk.getInstance().getProxyIp());
			
			SdkSession.getInstance().initReport();
			if (listener!= null) {
				listener.onSuccess("login_succ", 4);
			}else {
				SdkLogger.log("on ResultFromMiddleJar.handleMessage.login succ..");
				return;
			}
			
			break;
		case 0:

			SdkSession.getInstance().setLoggedIn(false);
			// Only the exception and network cases post a toast; -1 and unlisted codes fail
			// without any message to the user.
			CommonUtil.postToast(SdkSession.getContext(), SdkSession.getInstance().getUiHandler(), "登录异常");
			if (listener!= null) {
				listener.onFailure(new ApiException(0, 0, "login_exception"));
			}else {
				SdkLogger.log("on ResultFromMiddleJar.handleMessage.loginexception..");
				return;
			}
			
			break;
		case -1:
			SdkSession.getInstance().setLoggedIn(false);
			if (listener!= null) {
				listener.onFailure(new ApiException(-1, -1, "login_gettokenErro"));
			}else {
				SdkLogger.log("on ResultFromMiddleJar.handleMessage.login get token fail..");
				return;
			}
			
			break;
		case -9001:

			SdkSession.getInstance().setLoggedIn(false);
			CommonUtil.postToast(SdkSession.getContext(), SdkSession.getInstance().getUiHandler(), "网络无法连接");
			
			if (listener!= null) {
				listener.onFailure(new ApiException(-9001, -9001, "login_network_error"));
			}else {
				SdkLogger.log("on ResultFromMiddleJar.handleMessage.loginnetworkerror..");
				return;
			}
			
			break;
		case 10:
			SnsSdk.getInstance().handleTimeout();
			break;
			
		// Both codes end the app: the session context is cast to Activity and finished, then the
		// process is killed, so nothing after this runs.
		case 8000:

			((Activity)SdkSession.getContext()).finish();
			Process.killProcess(Process.myPid());
			break;
		case 8001:
			
			((Activity)SdkSession.getContext()).finish();
			Process.killProcess(Process.myPid());
			break;
		// Any unlisted code is handled exactly like -1.
		default:
			
			SdkSession.getInstance().setLoggedIn(false);
			if (listener!= null) {
				listener.onFailure(new ApiException(-1, -1, "login_gettokenErro"));
			}else {
				SdkLogger.log("on ResultFromMiddleJar.handleMessage.login get token fail..");
				return;
			}
			break;
		}

		
	}

}
