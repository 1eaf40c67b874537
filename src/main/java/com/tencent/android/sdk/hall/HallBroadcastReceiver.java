/*
 * Receives game hall broadcasts and passes those with MSG_ID 2, bundle included, to the manager's
 * handler.
 */
package com.tencent.android.sdk.hall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.android.sdk.util.SdkLogger;

final class HallBroadcastReceiver extends BroadcastReceiver {
  HallBroadcastReceiver(ReceiverManager manager)
  {
    this.manager = manager;
  }

  public final void onReceive(Context context, Intent intent)
  {

    try {
    	// 1.从intent读取bundle
		Bundle bundle = intent.getExtras();
		// Missing extras, or a handler not yet set, throw inside the try and are only logged, so
		// the broadcast is dropped.
		int msgId = bundle.getInt("MSG_ID", -1);
		int appId = bundle.getInt("GAME_ID", -1);

		String content = "--onReceive-- appId=" + appId + ",msgId=" + msgId;
		switch (msgId) {
    	case 2:
    		//2.转发消息
    		manager.handler.sendMessage(Message.obtain(manager.handler, msgId, bundle));
    		break;

		default:
			break;
		}
		
	} catch (Exception e) {
		SdkLogger.log("onGameHallReceiver exception, msg:" + e.getMessage());
		e.printStackTrace();
	}

  }

  /**
   * Reads the manager's handler field at each broadcast, so a setHandler call made after
   * construction still takes effect.
   */
  final ReceiverManager manager;
}
