package com.tencent.android.sdk;

import android.os.Handler;
import android.os.Message;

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

  /**
   * An HttpRequestTask answer: status 200 gives onSuccess with the body, any other status onFailure
   * with the body parsed as "message&code".
   */
  public final void handleMessage(Message msg)
  {
    String body = (String)msg.obj;
    if (this.listener == null)
      return;
    if (msg.what == 200)
      this.listener.onSuccess(body, msg.what);
    else
      this.listener.onFailure(SdkSession.parseResult(msg.what, body));
  }
}
