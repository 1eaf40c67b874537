package com.tencent.android.sdk;

/**
 * Receives the answer of an SDK call: the body and status on success, the parsed error otherwise.
 */
public interface ApiCallback
{
  void onSuccess(String result, int status);

  void onFailure(ApiException exception);
}
