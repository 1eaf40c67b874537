package com.tencent.android.sdk.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Spells Chinese characters in pinyin (pinyin4j), the first reading of each; other characters stay.
 */
public final class PinyinHelper
{
  public static String toPinyin(String text, boolean withTone)
  {
    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    format.setToneType(withTone ? HanyuPinyinToneType.WITH_TONE_NUMBER : HanyuPinyinToneType.WITHOUT_TONE);
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      String[] readings = null;
      try {
        readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(text.charAt(i), format);
      } catch (Exception e) {
        SdkLogger.error("toPinyin exception, msg:" + e.getMessage());
      }
      if ((readings != null) && (readings.length > 0))
        sb.append(readings[0]);
      else
        sb.append(text.charAt(i));
    }
    return sb.toString();
  }
}
