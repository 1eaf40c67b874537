package com.tencent.android.sdk;

/**
 * An SDK call's failure: the inner error code and the message; the HTTP or login status that
 * produced it is not kept.
 */
public class ApiException extends Exception
{
  private final int innerCode;

  public ApiException(int status, int innerCode, String message)
  {
    super(message);
    this.innerCode = innerCode;
  }

  public final int getInnerCode()
  {
    return this.innerCode;
  }
}
