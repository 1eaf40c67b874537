package com.tencent.android.sdk.net;

import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.util.SdkLogger;

/**
 * Sends one OAuth-signed request on its own thread and hands the answer to the handler as a message:
 * what is the HTTP status (0 when no answer came), obj the body.
 */
public final class HttpRequestTask
{
  private final Handler handler;
  /** An encrypted body is not a form: it goes as octet-stream, and the signature leaves it out. */
  private final boolean encrypted;

  public HttpRequestTask(Handler handler)
  {
    this(handler, false);
  }

  public HttpRequestTask(Handler handler, boolean encrypted)
  {
    this.handler = handler;
    this.encrypted = encrypted;
  }

  public final void doGet(String url)
  {
    start(new HttpGet(url));
  }

  public final void doPost(String url, String body, HashMap headers)
  {
    HttpPost post = new HttpPost(url);
    try {
      StringEntity entity = new StringEntity(body, "UTF-8");
      entity.setContentType(this.encrypted ? "application/octet-stream" : "application/x-www-form-urlencoded; charset=UTF-8");
      post.setEntity(entity);
    } catch (Exception e) {
      SdkLogger.error("doPost exception, msg:" + e.getMessage());
    }
    if (headers != null) {
      for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
        Map.Entry header = (Map.Entry)it.next();
        post.setHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
      }
    }
    start(post);
  }

  private void start(final HttpUriRequest request)
  {
    new Thread() {
      public void run() {
        int status = 0;
        String body;
        try {
          DefaultHttpClient client = new DefaultHttpClient();
          HttpConnectionParams.setConnectionTimeout(client.getParams(), SdkSession.getDefaultTimeout());
          HttpConnectionParams.setSoTimeout(client.getParams(), SdkSession.getDefaultTimeout());
          SdkSession.applyProxy(client);
          request.setHeader("User-Agent", SdkSession.getUserAgent());
          if (request instanceof HttpGet)
            SdkSession.getInstance().signGet((HttpGet)request);
          else
            SdkSession.getInstance().signPost((HttpPost)request);
          HttpResponse response = client.execute(request);
          status = response.getStatusLine().getStatusCode();
          body = EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
          SdkLogger.error("http request exception, msg:" + e.getMessage());
          body = e.getMessage();
        }
        if (handler != null)
          handler.sendMessage(handler.obtainMessage(status, body));
      }
    }.start();
  }
}
