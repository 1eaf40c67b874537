package com.tencent.android.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.tencent.android.sdk.AppConfig;

public final class CommonUtil
{
  public static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

  public static void showToast(Context context, String text)
  {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  /** Shows the toast from the handler's thread, for callers off the UI thread. */
  public static void postToast(final Context context, Handler handler, final String text)
  {
    handler.post(new Runnable() {
      public void run() {
        showToast(context, text);
      }
    });
  }

  public static void showDialog(Context context, String title, String message, String okText,
      DialogInterface.OnClickListener okListener, String cancelText,
      DialogInterface.OnClickListener cancelListener, DialogInterface.OnCancelListener onCancel)
  {
    new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener)
        .setOnCancelListener(onCancel).show();
  }

  public static boolean isEmpty(String str)
  {
    return (str == null) || (str.length() == 0);
  }

  /** Lower-case hex of the bytes; null gives "". */
  public static String toHexString(byte[] data)
  {
    StringBuilder sb = new StringBuilder();
    if (data != null) {
      for (byte b : data)
        sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
    }
    return sb.toString();
  }

  public static byte[] toBytes(String str)
  {
    try {
      return str.getBytes("UTF-8");
    } catch (Exception e) {
      return str.getBytes();
    }
  }

  /** "k1=v1&k2=v2" with URL-encoded keys and values; null or empty params give "". */
  public static String encodeParams(Map params)
  {
    StringBuilder sb = new StringBuilder();
    if (params != null) {
      for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();
        if (sb.length() > 0)
          sb.append('&');
        try {
          sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
              .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        } catch (Exception e) {
          SdkLogger.error("encodeParams exception, msg:" + e.getMessage());
        }
      }
    }
    return sb.toString();
  }

  /**
   * The encoded params, AES-encrypted with the MD5 of the consumer secret as key, in hex; the
   * server holds the same secret.
   */
  public static String encryptParams(Map params)
  {
    try {
      byte[] key = MessageDigest.getInstance("MD5").digest(toBytes(AppConfig.getConsumerSecret()));
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
      return toHexString(cipher.doFinal(toBytes(encodeParams(params))));
    } catch (Exception e) {
      SdkLogger.error("encryptParams exception, msg:" + e.getMessage());
      return "";
    }
  }
}
