/*
 * Registers one HallBroadcastReceiver for the game hall action on the given context and
 * unregisters it again. The handler set here is the one that receiver forwards to, so setHandler
 * should come before broadcasts arrive.
 */
package com.tencent.android.sdk.hall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.tencent.android.sdk.util.SdkLogger;

public final class ReceiverManager {
	private HallBroadcastReceiver receiver = null;

	private Context context = null;
	Handler handler = null;

	/**
	 * Static, so it is shared by all instances: while any manager is registered, the others refuse
	 * to register, and an unregister on any manager with a context clears it.
	 */
	private static boolean registered = false;

	public ReceiverManager(Context context) {
		this.context = context;
	}

	public final void registerResultReceiver() {

		if (receiver != null || registered) {
			SdkLogger.log("对大厅的广播已注册，不要重复注册！");
			return;
		}
		// 注册广播接收者
		receiver = new HallBroadcastReceiver(this);

		IntentFilter pFilter = new IntentFilter("com.tencent.qqgame.action.hallreceiver");

		// With no context the receiver object is still kept, so later register calls return early
		// without registering.
		if (this.context != null) {
			this.context.registerReceiver(this.receiver, pFilter);
			registered = true;

		} else {
			SdkLogger.log("in ReceiverManager registerResultReceiver() mContext is null !!");
		}

	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void unregisterResultReceiver() {

		if (this.context != null) {
			if (!registered) {
				SdkLogger.log("对大厅的广播还未注册，不能注销！");
				return;
			}

			if (this.receiver != null) {
				this.context.unregisterReceiver(this.receiver);
			}
			this.receiver = null;
			registered = false;

		} else {
			SdkLogger.log("in ReceiverManager unregisterResultReceiver() mContext is null !!");
		}

	}

}
