/*
 * Handles the login result that the game hall sends back, which HallBroadcastReceiver forwards as
 * message 2 carrying the broadcast Bundle. A listed error code is shown to the user, reported, and
 * ends handling. Otherwise the proxy list, tokens, open id, channels and A8 token are written to
 * SdkSession, reporting is started, and the listener's login is completed through finishLogin.
 */
package com.tencent.android.sdk.hall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.SdkGlobals;
import com.tencent.android.sdk.util.SdkLogger;

public final class GameHallHandler extends Handler {

	private ApiCallback listener = null;

	public GameHallHandler(ApiCallback configListener) {
		listener = configListener;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		int msgId = msg.what;
		String content = "on ReceiverGameHallHandler, msg.what:" + msgId;
		switch (msgId) {
		case 2: {
			
			try {
				Bundle bundle = (Bundle)msg.obj;
	    		// A missing RESULT_ID becomes -1 and is shown as an unknown error; any code not
	    		// listed below counts as success.
	    		int retId = bundle.getInt("RESULT_ID", -1);
	    		boolean hasErro = true;
	    		
				String erroHint;
	    		switch (retId) {
				case -1:
					erroHint = "未知错误，请重试";
					break;
				case 2:
					erroHint = "游戏ID错误";
					break;
				case 3:
					erroHint = "COMSUMERKEY异常，请检查";
					break;
				case 4:
					erroHint = "COMSUMERSECRET异常，请检查";
					break;
				case 401:
					erroHint = "签名验证错误，请重试";
					break;
				case 500:
					erroHint = "内部错误，请重试";
					break;
				case 404:
					erroHint = "没有数据，请重试";
					break;
				case 1001:
					erroHint = "网络异常，请稍后再试";
					break;
				case 1000:
					erroHint = "请求超时，请重试";
					break;
				case 1002:
					erroHint = "请求参数不合法，请重试";
					break;

				default:
					erroHint = "";
					hasErro = false;
					break;
				}
				
	    		
	    		
	    		if (hasErro) {
					//弹框提示
	    			erroHint = erroHint+ "(" + retId + ")";
					CommonUtil.showToast(SdkSession.getContext(), erroHint);
					
					//上报erro
					SdkGlobals.reporter.reportError("lgt", retId, erroHint);
					
					SdkLogger.log("ReceiverHandler iReslutID indicate some erro happened..");
					return;
				}

		    		// Proxies are joined with # and no trailing separator, so {a, b, c} becomes
		    		// a#b#c. A missing array throws here, and the catch stops the login from
		    		// completing.
		    		int proxyNum = bundle.getStringArray("HALL_PROXYARRAY").length;
					String ipAddressStr = "";
					for (int i = 0; i < proxyNum; i++) {
						ipAddressStr = ipAddressStr + bundle.getStringArray("HALL_PROXYARRAY")[i];	
						if (i != proxyNum -1) {
							ipAddressStr += "#";
						}
					}
					
					//1.保存最新的ip
					SdkSession.setProxyIp(ipAddressStr);
					SdkGlobals.reporter.reportSuccess("lgt");
		    		
		    		SdkSession.getInstance().setTokenAndSecret(
		    				bundle.getString("STARTGAME_TOKEN"), 
		    				bundle.getString("STARTGAME_TOKENSECRET")
		    				);
		    		
		    		SdkSession.setOpenId(bundle.getString("STARTGAME_USERID"));
		    		SdkSession.saveGameHallChannel(bundle.getString("HALL_CHANNE"));
		    		SdkSession.setGameHallPayChannel(bundle.getString("HALL_INNERCHANNLE"));
		    		SdkSession.setCommonChannelId(bundle.getString("channelId"));
		    		
		    		SdkSession.setA8Token(CommonUtil.toHexString(bundle.getByteArray("HALL_MSF_D3A_ST")), 
		    						CommonUtil.toHexString(bundle.getByteArray("HALL_encryptA8AuthData")));
		    		
		    		//在此处初始化上报类
		    		SdkSession.getInstance().initReport();
		    		
		    		

		    		Log.e("OpenSdkLog", "openId:" + bundle.getString("STARTGAME_USERID"));
		    		
		    		Log.e("OpenSdkLog", "payChannel:" + bundle.getString("HALL_INNERCHANNLE"));
		    		
		    		Log.e("OpenSdkLog", "channelId:" + SdkSession.getCommonChannelId());
		    		
		    		Log.e("OpenSdkLog", "KEY_HALL_PROXYARRAY:" + bundle.getStringArray("HALL_PROXYARRAY").toString());
		    		
		    		// finishLogin gets the token and open id stored above. With no listener, the
		    		// login is only logged as an error.
		    		if (listener!= null) {
		    			SdkSession.getInstance().finishLogin(listener, SdkSession.getToken(), SdkSession.getOpenId());
		    			return;
					}else {
						SdkLogger.log("on ReceiverGameHallHandler.handleMessage erro!! msg: 传入的转发handler为空，请检查....");
						return;
					}
	    		
	    		
				
			} catch (Exception e) {
				e.printStackTrace();
				SdkLogger.log("ReceiverGameHallHandler on handleMessage exception, msg:" + e.getMessage());
			}
			
			break;
		}

		default:
			break;
		}

		// Reached only for other message ids or after an exception; the success and error paths
		// return earlier and skip the base handler.
		super.handleMessage(msg);
	}

	
	

}
