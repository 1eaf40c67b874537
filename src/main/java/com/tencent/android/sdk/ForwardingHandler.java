package com.tencent.android.sdk;

import android.os.Handler;

/**
 * Holds the session, a target handler and a listener that stays null until setListener is called.
 */
class ForwardingHandler extends Handler
{
  final SdkSession session;
  private Handler target = null;
  private ApiCallback listener = null;

  public ForwardingHandler(SdkSession session, Handler target) {
    super();
    this.session = session;
    this.target = target;
  }

  public final ApiCallback getListener()
  {
    return this.listener;
  }

  public final void setListener(ApiCallback listener) {
    this.listener = listener;
  }
}
